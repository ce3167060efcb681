package com.zentenix.story.editor

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * Watches the window's visible frame: while the keyboard covers part of it, the content is sized to what stays
 * visible. Each change of [State] is reported.
 */
class KeyboardAutoSizeContentListener(
    private val content: View,
    private val onKeyboardStateChanged: (State) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    enum class State { OPENED, CLOSED }

    private var state = State.CLOSED
    private val visibleFrame = Rect()

    override fun onGlobalLayout() {
        content.getWindowVisibleDisplayFrame(visibleFrame)
        val windowHeight = content.rootView.height
        val keyboardHeight = windowHeight - visibleFrame.bottom
        // The keyboard counts as open when it covers more than 15% of the root height. E.g. with a
        // 2000 px root, it must be over 300 px.
        val newState = if (keyboardHeight > windowHeight * KEYBOARD_MIN_HEIGHT_RATIO) State.OPENED else State.CLOSED
        // Only a state change resizes, so the layout requested below does not loop back here.
        if (newState == state) return

        state = newState
        content.layoutParams.height =
            if (state == State.OPENED) visibleFrame.bottom - content.top else ViewGroup.LayoutParams.MATCH_PARENT
        content.requestLayout()
        onKeyboardStateChanged(state)
    }

    companion object {
        private const val KEYBOARD_MIN_HEIGHT_RATIO = 0.15f
    }
}
