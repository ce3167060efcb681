package com.obtano.mosaique.ui.made.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * The frame of a template tile: takes the focus for the tile and shows its outline while the tile is empty
 * or focused.
 */
class MosaiqueFocusableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var isEmpty = true
        set(value) {
            // Invalidates even when the value is unchanged, because draw() depends on it.
            field = value
            invalidate()
        }

    init {
        isFocusable = true
        isFocusableInTouchMode = true
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // draw() depends on isFocused, so a focus change needs a redraw.
        invalidate()
    }

    /**
     * A filled, unfocused tile draws nothing, which hides the outline.
     */
    override fun draw(canvas: Canvas) {
        if (isEmpty || isFocused) {
            super.draw(canvas)
        }
    }
}
