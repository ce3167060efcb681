/*
 * Snaps a linear list the way LinearSnapHelper does, except that snapping is skipped while the
 * first or last item is fully visible. This lets the list rest flush against either end instead of
 * being pulled to a centred item.
 */
package com.zentenix.story.editor.util.recycler

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class SelectiveLinearSnapHelper : LinearSnapHelper() {

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        if (layoutManager != null) {
            (layoutManager as? LinearLayoutManager)?.let {
                // No snapping while the first or last item is fully visible
                if (!needToDoSnap(it)) {
                    return null
                }
            }
        }
        // A null layout manager, or one that is not a LinearLayoutManager, falls through to the
        // default snap behaviour.
        return super.findSnapView(layoutManager)
    }

    /**
     * The find methods return -1 when no item is completely visible, so snapping stays on in that
     * case.
     */
    private fun needToDoSnap(linearLayoutManager: LinearLayoutManager): Boolean =
        linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0
            && linearLayoutManager.findLastCompletelyVisibleItemPosition() != linearLayoutManager.itemCount - 1
}
