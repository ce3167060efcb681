/*
 * Spaces a two-column grid. Every item gets a bottom gap, and the first row also gets a top gap.
 * Each item's outer edge gets the full space and its inner edge gets half, so two neighbours add
 * up to roughly one full gap between them. Even positions form the leading column, which sits on
 * the left in LTR locales and on the right in RTL locales.
 */
package com.zentenix.story.editor.util.recycler

import android.graphics.Rect
import android.view.View
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

class GridSpacingDecoration(
    private val space: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.bottom = space

        val index: Int = parent.getChildLayoutPosition(view)
        if (index % 2 == 0) {
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                == ViewCompat.LAYOUT_DIRECTION_LTR
            ) {
                outRect.left = space
                // Half the space is truncated to an int: a space of 5 gives 2 here, so the middle
                // gap between the two columns is 4.
                outRect.right = (space * 0.5f).toInt()
            } else {
                outRect.left = (space * 0.5f).toInt()
                outRect.right = space
            }
        } else {
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                == ViewCompat.LAYOUT_DIRECTION_LTR
            ) {
                outRect.right = space
                outRect.left = (space * 0.5f).toInt()
            } else {
                outRect.right = (space * 0.5f).toInt()
                outRect.left = space
            }
        }

        // Positions 0 and 1 make up the first row, which is the only row that needs a top gap.
        if (index <= 1) outRect.top = space
    }
}
