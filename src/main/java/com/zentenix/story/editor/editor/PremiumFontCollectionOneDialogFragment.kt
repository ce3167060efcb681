/*
 * Shows a dialog whose whole content is a horizontally scrolling list built in code with no layout
 * file, filled by PremiumFontCollectionOneAdapter.
 */
package com.zentenix.story.editor.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The cards of the premium font collection, shown when a locked font is chosen. */
class PremiumFontCollectionOneDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            // A new list and adapter are made each time the view is created.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = PremiumFontCollectionOneAdapter()
        }
}
