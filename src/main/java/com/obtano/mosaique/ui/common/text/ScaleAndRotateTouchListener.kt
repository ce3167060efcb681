/*
 * Lets a handle resize and rotate a text view by writing width, height, x, y and rotation into the
 * view model. init must run first on a laid-out view. It stores the original size and the minimum
 * size (70%), then finds the rotated center in window coordinates. On down, the pointer becomes
 * the scale anchor and the keyboard closes. On each move, scaling and then rotation run, the
 * anchor moves to the pointer, and onMove is called.
 */
package com.obtano.mosaique.ui.common.text

import android.graphics.Point
import android.graphics.PointF
import android.util.Size
import android.view.MotionEvent
import android.view.View
import com.obtano.mosaique.core.util.closeKeyboard
import com.obtano.mosaique.core.util.half
import com.obtano.mosaique.core.util.parent
import com.obtano.mosaique.core.util.toDegrees
import com.obtano.mosaique.core.util.toRadians
import com.obtano.mosaique.ui.common.R
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * TODO: Constraint rotation (abs(img.angle - initialAngle)) to 360º.
 */
class ScaleAndRotateTouchListener(var viewModel: MosaiqueTextViewModel, private val onMove: () -> Unit) :
    View.OnTouchListener {

    private val rawContainerPosition by lazy {
        val point = IntArray(2)
        val container = parent(textView)
        container.getLocationInWindow(point)
        Point(point[0], point[1])
    }

    private lateinit var textView: View
    private val locationInWindow = intArrayOf(0, 0)
    private lateinit var originalSize: Size
    private lateinit var minSize: Size

    /**
     * Handle size in pixels, read once from resources; rotation uses half of it to lower the
     * handle's angle.
     */
    private val handleDimen by lazy {
        val res = textView.resources
        res.getDimensionPixelSize(R.dimen._24dp)
    }

    // View RawPosition points
    private val rawPosition = PointF()
    private val rawCenter = PointF()
    private val rawScaleAnchor = PointF()

    // -------------------------------------------------------------------------------------------
    // Debugging feature
    private val debugPositionPointView by lazy { parent(textView).findViewById<View>(R.id.debug_text_position_point) }
    private val debugCenterPointView by lazy { parent(textView).findViewById<View>(R.id.debug_text_center_point) }

    // Each dimension is only applied when it does not fall below the minimum size
    private fun applyViewNewDimensions(newWidth: Int, newHeight: Int): MosaiqueTextViewModel {
        // Shifts x by half(oldWidth - newWidth) so the resize is spread around the view's middle
        // instead of anchored at its left edge.
        if (newWidth >= minSize.width) {
            val oldWidth = viewModel.width.get()
            val newX = viewModel.x.get() + half(oldWidth - newWidth)

            viewModel.width.set(newWidth)
            viewModel.x.set(newX)
        }

        // Checked separately from the width, so one dimension can change while the other keeps its
        // old value.
        if (newHeight >= minSize.height) {
            val oldHeight = viewModel.height.get()
            val newY = viewModel.y.get() + half(oldHeight - newHeight)

            viewModel.height.set(newHeight)
            viewModel.y.set(newY)
        }

        return viewModel
    }

    private fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float = sqrt(
        (x2 - x1).toDouble().pow(2.0).toFloat() +
            (y2 - y1).toDouble().pow(2.0).toFloat()
    )

    private fun distance(point1: PointF, point2: PointF): Float = sqrt(
        (point2.x - point1.x).toDouble().pow(2.0).toFloat() +
            (point2.y - point1.y).toDouble().pow(2.0).toFloat()
    )

    private fun handleRotation(event: MotionEvent) {
        // a1 is the pointer's angle around the center. a2 is the handle's angle from the center in
        // the unrotated box. Their difference is the rotation that puts the handle under the
        // pointer.
        val a1 = atan2(event.rawY - rawCenter.y, event.rawX - rawCenter.x)
        val a2 = atan2(viewModel.height.get().toFloat() * 0.5f - handleDimen * 0.5f, viewModel.width.get() * 0.5f)
        val rotation = a1 - a2

        viewModel.rotation.set(toDegrees(rotation))

        updateRawCenterPoint()
    }

    private fun handleScaling(event: MotionEvent) {
        // Absolute angle, in radians, between this drag step and the center-to-anchor line.
        val ka2 = abs(
            atan2((event.rawY - rawScaleAnchor.y).toDouble(), (event.rawX - rawScaleAnchor.x).toDouble()) -
                atan2(rawScaleAnchor.y - rawCenter.y, rawScaleAnchor.x - rawCenter.x)
        )
        val distanceCA1 = distance(rawCenter, rawScaleAnchor)
        val distanceCA2 = distance(rawCenter.x, rawCenter.y, event.rawX, event.rawY)

        val phi = toDegrees(ka2)
        // Only drags within 25° of that line, either way along it, count. For example, phi 170
        // passes because |170−180| = 10.
        val onYValidMargin = phi < 25 || abs(phi - 180) < 25 || abs(phi - 360) < 25

        // Moving farther from the center than the anchor grows the view, and moving closer shrinks
        // it. An equal distance changes nothing.
        if (distanceCA2 > distanceCA1 && onYValidMargin) {
            scaleUp(event)
        }
        else if (distanceCA2 < distanceCA1 && onYValidMargin) {
            scaleDown(event)
        }
    }

    private fun resetScaleAnchor(event: MotionEvent) {
        rawScaleAnchor.x = event.rawX
        rawScaleAnchor.y = event.rawY
    }

    // use the bigger offset
    private fun scale(event: MotionEvent, scaleDirection: Int) {
        // Height follows the original aspect ratio. With an original size of 200×100 and a new
        // width of 160, the height becomes 80.
        val offset = max(abs(event.rawX - rawScaleAnchor.x), abs(event.rawY - rawScaleAnchor.y))
        val newWidth = (viewModel.width.get() + offset * scaleDirection).toInt()
        val newHeight = (originalSize.height * (newWidth.toFloat() / originalSize.width)).toInt()

        applyViewNewDimensions(newWidth, newHeight)
    }

    private fun scaleDown(event: MotionEvent) = scale(event, -1)

    private fun scaleUp(event: MotionEvent) = scale(event, 1)

    private fun updateDebugViewPointsPositions() = Unit

    /**
     * The window location is the view's transformed top-left corner. The center lies half a
     * diagonal away from it, at the rotation plus atan2(h/2, w/2). For an unrotated 200×100 view,
     * r ≈ 111.8 and the offset is (100, 50).
     */
    private fun updateRawCenterPoint() {
        textView.getLocationInWindow(locationInWindow)
        val (x, y) = locationInWindow.map { it.toFloat() }.toFloatArray()
        rawPosition.x = x
        rawPosition.y = y

        // Calculate the new rawCenter
        rawCenter.x = rawPosition.x + half(viewModel.width.get())
        rawCenter.y = rawPosition.y + half(viewModel.height.get())

        val r = distance(rawPosition, rawCenter)
        val radiansRotation = toRadians(viewModel.rotation.get()) + atan2(half(viewModel.height.get()), half(viewModel.width.get()))
        rawCenter.x = rawPosition.x + r * cos(radiansRotation.toDouble()).toFloat()
        rawCenter.y = rawPosition.y + r * sin(radiansRotation.toDouble()).toFloat()

        updateDebugViewPointsPositions()
    }

    /**
     * Reads view.width and view.height, so it needs a measured view. A zero size would give a zero
     * minimum.
     */
    fun init(view: View) {
        textView = view
        originalSize = Size(view.width, view.height)
        minSize = Size(
            (view.width * MIN_SCALE_FACTOR).toInt(),
            (view.height * MIN_SCALE_FACTOR).toInt()
        )
        updateRawCenterPoint()
    }

    override fun onTouch(
        view: View,
        event: MotionEvent
    ): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            resetScaleAnchor(event)
            view.closeKeyboard()
            updateRawCenterPoint()
            true
        }
        MotionEvent.ACTION_MOVE -> {
            // Scaling must run before resetScaleAnchor, because it measures from the previous
            // event's pointer position.
            handleScaling(event)
            handleRotation(event)

            resetScaleAnchor(event)

            onMove()
            true
        }
        else -> view.onTouchEvent(event)
    }

    companion object {
        private const val MIN_SCALE_FACTOR = 0.7f
    }
}
