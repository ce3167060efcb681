/*
 * Robolectric tests of text layers in the editor: adding and typing into a text, the
 * text-attributes toolbar, dragging, scaling and turning with the handle, closing, and premium
 * fonts while unpaid. The toolbar appears only after edit focuses a text and reports the keyboard
 * as opened. After that, choose picks a list row under a toolbar tab and slide sets the seek bar
 * under one. The gesture and touch helpers send single-finger events and advance the main looper
 * 16 ms after each event, so posted work runs between moves.
 */
package com.zentenix.story.editor.editor

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.obtano.mosaique.ui.common.text.MosaiqueTextView
import com.zentenix.story.editor.AppTest
import com.zentenix.story.editor.KeyboardAutoSizeContentListener.State
import com.zentenix.story.editor.R
import com.zentenix.story.editor.editor.render.FinalImageRenderer
import com.zentenix.story.editor.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

class EditorTextTest : AppTest() {

    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * The getters search again on each read, so they follow texts that are added or removed and
     * the toolbar's current list.
     */
    private val texts get() = editor.binding.contentContainer.children.filterIsInstance<MosaiqueTextView>().toList()
    private val toolbar get() = activity.findViewById<View>(R.id.text_attributes_toolbar)!!
    private val recycler get() = toolbar.findViewById<RecyclerView>(R.id.recycler)!!

    /** Focuses [text] with the keyboard up, as a tap on it does. */
    private fun edit(text: MosaiqueTextView) {
        text.binding.text.requestFocus()
        // No real keyboard opens. The opened state is reported to the main view model directly.
        mainViewModel.onKeyboardStateChanged(State.OPENED)
        waitUntil { toolbar.isShown }
    }

    private fun choose(toggle: Int, row: Int) {
        toolbar.findViewById<View>(toggle)!!.performClick()
        // Waits for layout to settle with enough rows, so getChildAt(row) returns a laid-out row
        // and not null or a stale one.
        waitUntil { !recycler.isLayoutRequested && recycler.childCount > row }
        recycler.getChildAt(row).performClick()
    }

    private fun slide(toggle: Int, progress: Int) {
        toolbar.findViewById<View>(toggle)!!.performClick()
        // Progress is set in code, not by a drag. The assertions show the toolbar applies such
        // changes too.
        toolbar.findViewById<SeekBar>(R.id.seek_bar)!!.progress = progress
    }

    @Test
    fun anUntouchedNewTextIsLeftOutOfTheSavedPicture() {
        launch()
        openTemplate()
        // Adds a second text that is never typed into.
        mainViewModel.requestNewTextEditorViewModel()
        waitUntil { texts.size == 2 }

        val picture = File(context.cacheDir, "story.jpg")
        // Renders the card to story.jpg in the cache directory. The file fills asynchronously,
        // hence the wait for bytes.
        FinalImageRenderer().renderImage(editor.binding.card, picture.name, picture.parent!!)
        waitUntil { picture.length() > 0 }
        // After rendering, only the template's own text remains among the layers; the untouched
        // new text is gone.
        assertEquals(listOf("Classic 2"), texts.map { it.binding.text.text.toString() })
    }

    @Test
    fun addedTextIsFocusedAndSelectedWithTheKeyboardAndWhatIsTypedAndEveryToolbarChoiceShowOnIt() {
        launch()
        openTemplate()
        val bottomNavigation = activity.findViewById<ViewGroup>(R.id.bottom_navigation)!!
        (bottomNavigation.getChildAt(0) as ViewGroup).getChildAt(1).performClick()

        waitUntil { texts.size == 2 && texts[1].binding.text.hasFocus() }
        val text = texts[1]
        val field = text.binding.text
        val viewModel = text.viewModel
        assertTrue(viewModel in mainViewModel.mosaiqueEditorViewModel.layers)
        // The new text is centred horizontally in the container, within 1 px.
        assertEquals(editor.binding.contentContainer.width / 2f, text.x + text.width / 2f, 1f)
        // The whole placeholder is selected, so the first typed text replaces it.
        assertEquals(0 to field.length(), field.selectionStart to field.selectionEnd)
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        assertTrue(shadowOf(inputMethodManager).isSoftInputVisible)
        // Typing goes through the field's input connection. Committing "Hello" over the full
        // selection leaves exactly "Hello" in the view model.
        field.onCreateInputConnection(EditorInfo())!!.commitText("Hello", 1)
        assertEquals("Hello", viewModel.text.get())

        // Focus alone does not show the toolbar; it waits for the keyboard-opened state that edit
        // reports.
        assertFalse(toolbar.isShown)
        edit(text)
        waitUntil { recycler.childCount == 2 }
        // The font tab opens with two rows, and the text's current font (row 0) is marked
        // selected.
        assertTrue(recycler.getChildAt(0).isSelected)

        // Row 3 of the colour list is 0xFF1E88E5, and it applies to both the view model and the
        // field.
        choose(R.id.color, 3)
        assertEquals(0xFF1E88E5.toInt(), viewModel.textColor.get())
        assertEquals(0xFF1E88E5.toInt(), field.currentTextColor)
        // the first background is none
        choose(R.id.box, 3)
        assertEquals(0xFFE53935.toInt(), viewModel.backgroundColor.get())
        assertEquals(0xFFE53935.toInt(), (text.binding.textContainer.background as ColorDrawable).color)
        // Line spacing takes the progress as pixels of extra spacing: 30 gives 30.
        slide(R.id.spacing_line, 30)
        assertEquals(30f, viewModel.lineSpacing.get())
        assertEquals(30f, field.lineSpacingExtra)
        // Letter spacing is progress / 100 em, so 10 gives 0.1.
        slide(R.id.spacing_char, 10)
        assertEquals(0.1f, viewModel.charSpacing.get(), 0.001f)
        assertEquals(0.1f, field.letterSpacing, 0.001f)
        // Opacity 50 gives alpha 0.5. Both the text colour and the box colour then carry alpha
        // byte 127 (0.5 × 255 = 127.5, dropped to 127).
        slide(R.id.opacity, 50)
        assertEquals(0.5f, viewModel.alpha.get(), 0.001f)
        assertEquals(127, field.currentTextColor ushr 24)
        assertEquals(127f, ((text.binding.textContainer.background as ColorDrawable).color ushr 24).toFloat(), 1f)

        // Reporting the keyboard as closed hides the toolbar again.
        mainViewModel.onKeyboardStateChanged(State.CLOSED)
        waitUntil { !toolbar.isShown }
    }

    @Test
    fun dragMovesTheTextTheHandleScalesAndTurnsItAndCloseRemovesIt() {
        launch()
        openTemplate()
        val text = texts.single()
        val viewModel = text.viewModel
        // Focus alone shows the handle and the close button.
        text.binding.text.requestFocus()
        assertEquals(View.VISIBLE, text.binding.handle.visibility)
        assertEquals(View.VISIBLE, text.binding.close.visibility)

        val (x, y) = text.x to text.y
        // The finger starts at the text's centre and moves by (40, 30). The view model's x and y
        // move by the same amounts, and the view's x follows the view model.
        text.gesture({ text.width / 2f + 40f * it to text.height / 2f + 30f * it })
        assertEquals(x + 40f, viewModel.x.get(), 1f)
        assertEquals(y + 30f, viewModel.y.get(), 1f)
        assertEquals(viewModel.x.get(), text.x)

        // the handle sits at the bottom end corner; the centre is the text's centre on the screen
        val location = IntArray(2).also { text.getLocationInWindow(it) }
        val (centreX, centreY) = location[0] + text.width / 2f to location[1] + text.height / 2f
        val (width, height) = viewModel.width.get() to viewModel.height.get()
        val (cornerX, cornerY) = text.width / 2f to text.height / 2f
        // The finger starts on the corner and slides outward along the diagonal to 1.5 times the
        // corner offset. The width must grow by more than 20%, with the aspect ratio kept within
        // 0.02 and the layout width kept in step.
        text.binding.handle.gesture({ centreX + cornerX * (1 + it / 2) to centreY + cornerY * (1 + it / 2) })
        assertTrue(viewModel.width.get() > width * 1.2f)
        assertEquals(height.toFloat() / width, viewModel.height.get().toFloat() / viewModel.width.get(), 0.02f)
        assertEquals(viewModel.width.get(), text.layoutParams.width)

        val rotation = viewModel.rotation.get()
        // The finger stays at 1.5 times the corner distance, where the last drag ended, and sweeps
        // 30°. With screen y pointing down, a growing angle turns clockwise, matching a positive
        // view rotation.
        val radius = hypot(cornerX, cornerY) * 1.5f
        val corner = atan2(cornerY, cornerX)
        text.binding.handle.gesture({
            val angle = corner + Math.toRadians(30.0 * it).toFloat()
            centreX + radius * cos(angle) to centreY + radius * sin(angle)
        })
        assertEquals(rotation + 30f, viewModel.rotation.get(), 3f)
        assertEquals(viewModel.rotation.get(), text.rotation)

        // Close removes both the view and its view model from the layers.
        text.binding.close.performClick()
        assertTrue(texts.isEmpty())
        assertFalse(viewModel in mainViewModel.mosaiqueEditorViewModel.layers)
    }

    @Test
    fun premiumFontWhileUnpaidOpensThePremiumFontDialogInsteadOfApplyingAndOncePaidApplies() {
        launch()
        openTemplate()
        val text = texts.single()
        // The original font path, to show that a blocked choice leaves it unchanged.
        val path = text.viewModel.typefacePath.get()
        edit(text)
        waitUntil { recycler.childCount == 2 }
        // Of the two font rows, only the second shows its bullet.
        assertEquals(View.VISIBLE, recycler.getChildAt(1).findViewById<View>(R.id.bullet)!!.visibility)
        assertEquals(View.GONE, recycler.getChildAt(0).findViewById<View>(R.id.bullet)!!.visibility)

        // While unpaid, tapping the second font opens the premium font dialog, leaves the font and
        // the selected row as they were, and the dialog lists three cards.
        recycler.getChildAt(1).performClick()
        idle()
        assertEquals(R.id.premiumFontCollectionOneDialogFragment, navController.currentDestination?.id)
        assertEquals(path, text.viewModel.typefacePath.get())
        assertTrue(recycler.getChildAt(0).isSelected)
        val cards = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<PremiumFontCollectionOneDialogFragment>().single().view as RecyclerView
        waitUntil { cards.childCount > 0 }
        assertEquals(3, cards.adapter!!.itemCount)

        navController.popBackStack()
        // Once a subscription is recorded, the same tap applies the font and stays on the editor.
        Preferences.setHasSubscriptionPurchased(context, true)
        recycler.getChildAt(1).performClick()
        assertEquals(R.id.editorFragment, navController.currentDestination?.id)
        assertEquals("Fonts/textPack_x/Crush-Regular.ttf", text.viewModel.typefacePath.get())
    }

    /** A finger down at [finger](0), ten moves a frame apart to [finger](1), then up. */
    private fun View.gesture(finger: (Float) -> Pair<Float, Float>) {
        touch(MotionEvent.ACTION_DOWN, finger(0f))
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, finger(it / 10f)) }
        touch(MotionEvent.ACTION_UP, finger(1f))
    }

    private fun View.touch(action: Int, point: Pair<Float, Float>) {
        // Down and event time are both the current uptime. The 16 ms idle after each event moves
        // that clock forward for the next event.
        val time = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(time, time, action, point.first, point.second, 0)
        dispatchTouchEvent(event)
        event.recycle()
        // Advances the main looper's clock by one frame and runs whatever the gesture posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }
}
