/*
 * Drags a view by adding each pointer move's screen-space change to the view model's x and y.
 * ACTION_DOWN records the raw pointer position and passes the event to the delegate. Other
 * non-move actions go only to the delegate. Call init first so the model starts at the view's
 * position.
 */
package com.obtano.mosaique.ui.common.text

import android.view.MotionEvent
import android.view.View

class MoveTouchListener(
    var viewModel: MosaiqueTextViewModel,
    private val delegateOnTouchEvent: (MotionEvent) -> Boolean
) : View.OnTouchListener {
    private var moveOriginalX = -1f
    private var moveOriginalY = -1f

    fun init(view: View) {
        viewModel.apply {
            x.set(view.x)
            y.set(view.y)
        }
    }

    override fun onTouch(
        view: View,
        event: MotionEvent
    ): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            moveOriginalX = event.rawX
            moveOriginalY = event.rawY
            delegateOnTouchEvent(event)
        }
        MotionEvent.ACTION_MOVE -> {
            val dx = event.rawX - moveOriginalX
            val dy = event.rawY - moveOriginalY

            viewModel.apply {
                x.set(x.get() + dx)
                y.set(y.get() + dy)
            }

            // Re-basing after each move makes the deltas step by step: a pointer at 100, then 110,
            // then 115 adds 10 and then 5.
            moveOriginalX = event.rawX
            moveOriginalY = event.rawY
            true
        }
        else -> delegateOnTouchEvent(event)
    }
}
