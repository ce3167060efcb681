/*
 * Gives every item of a RecyclerView a fixed top and bottom gap and a default gap on each side,
 * then widens the leading side of the first item and the trailing side of the last item to the
 * start/end space. Which side counts as leading comes from the default locale's layout direction.
 * In a right-to-left locale the wide gap therefore moves to the right of the first item and the
 * left of the last.
 */
package com.zentenix.story.editor.util.recycler

import android.graphics.Rect
import android.view.View
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

class CustomStartEndSpacingDecorator(
    private val startEndSpace: Int,
    private val topBottomSpace: Int,
    private val defaultSpace: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        outRect.top = topBottomSpace
        outRect.bottom = topBottomSpace

        outRect.left = defaultSpace
        outRect.right = defaultSpace

        // RecyclerView returns NO_POSITION (-1) for a view that is not laid out, so neither edge
        // check matches it unless the adapter is empty.
        val index = parent.getChildLayoutPosition(view)

        // If first item
        if (index == 0) {
            // Check & assign is RTL or LTR
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                == ViewCompat.LAYOUT_DIRECTION_LTR
            ) {
                outRect.left = startEndSpace
            } else {
                outRect.right = startEndSpace
            }
        }
        // If last item
        if (index == (parent.adapter?.itemCount ?: 0) - 1) {
            // Check & assign is RTL or LTR
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                == ViewCompat.LAYOUT_DIRECTION_LTR
            ) {
                outRect.right = startEndSpace
            } else {
                outRect.left = startEndSpace
            }
        }
    }
}
