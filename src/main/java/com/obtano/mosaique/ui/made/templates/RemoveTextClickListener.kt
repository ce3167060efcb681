/*
 * Deletes a text layer on click. It calls removeSelf on the text view, then removes the matching
 * view model from the editor view model's layers.
 */
package com.obtano.mosaique.ui.made.templates

import android.view.View
import com.obtano.mosaique.core.BaseMosaiqueViewModel
import com.obtano.mosaique.core.util.removeSelf
import com.obtano.mosaique.ui.common.text.MosaiqueTextView
import com.obtano.mosaique.ui.made.editor.MosaiqueEditorViewModel

internal class RemoveTextClickListener(
    private val textView: MosaiqueTextView,
    private val layerViewModel: BaseMosaiqueViewModel,
    private val viewModel: MosaiqueEditorViewModel
) : View.OnClickListener {

    override fun onClick(view: View?) {
        textView.removeSelf()
        // The parameter has the base view-model type, so any layer kind can be passed. If it is
        // not in the list, remove leaves the list unchanged.
        viewModel.layers.remove(layerViewModel)
    }

}
