/*
 * Turns touches on a view into scale, rotation and movement of the GPU image held in
 * MosaiqueGpuImageViewModel. onTouch feeds every event to three detectors, whose listeners write
 * the new value into the model and force notifyChange. Scale and rotation share the gesture field:
 * whichever first passes its threshold locks the gesture until ACTION_UP and the other is ignored,
 * while movement applies on every event.
 */
package com.obtano.mosaique.core.image

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.almeros.android.multitouch.MoveGestureDetector
import com.almeros.android.multitouch.RotateGestureDetector
import com.obtano.mosaique.core.util.doNothing
import kotlin.math.abs
import kotlin.math.sign

class GesturesDetector(
    context: Context,
    var viewModel: MosaiqueGpuImageViewModel
) : View.OnTouchListener {

    companion object {
        /**
         * Degrees a rotation must build up before it locks, and the half-width of each snap
         * window.
         */
        private const val DELTA_ROTATION: Float = 5f
        /**
         * Minimum change in scale on a single event before a scale gesture locks.
         */
        private const val DELTA_SCALE: Float = 0.01f
        private val zeroZero: PointF = PointF(0f, 0f)
    }

    enum class Gesture {
        NULL, SCALE, ROTATE, MOVE
    }

    private var gesture: Gesture = Gesture.NULL

    private val moveGestureDetector: MoveGestureDetector = MoveGestureDetector(context, MoveListener())
    private val scaleGestureDetector: ScaleGestureDetector = ScaleGestureDetector(context, ScaleListener())
    private val rotateGestureDetector: RotateGestureDetector = RotateGestureDetector(context, RotateListener())

    /**
     * Snap targets 0, 45, ..., 360, each with a window of plus or minus DELTA_ROTATION, e.g. 45
     * covers 40..50.
     */
    private val rotationSnapRanges = (0..360 step 45).map { degrees ->
        val range = build5DegreeToleranceRange(degrees.toFloat())
        Pair(degrees.toFloat(), range)
    }

    private fun build5DegreeToleranceRange(value: Float): ClosedFloatingPointRange<Float> {
        return (value - DELTA_ROTATION)..(value + DELTA_ROTATION)
    }

    /**
     * All three detectors see every event and true consumes it; gesture resets only when the
     * action equals ACTION_UP.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        scaleGestureDetector.onTouchEvent(event)
        rotateGestureDetector.onTouch(view, event)
        moveGestureDetector.onTouch(view, event)
        if (event.action == MotionEvent.ACTION_UP) {
            gesture = Gesture.NULL
        }
        return true
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        private fun applyScale(newScale: Float) {
            viewModel.gpuImageScale.set(newScale)
            viewModel.gpuImageScale.notifyChange()
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val currentScale = viewModel.gpuImageScale.get()
            // Example: scale 1.0 with factor 1.02 gives 1.02, a change of 0.02 that locks SCALE;
            // factor 1.005 changes only 0.005 and is dropped, leaving the stored scale as it was.
            val newScale = currentScale * detector.scaleFactor

            when (gesture) {
                Gesture.NULL -> {
                    if (abs(currentScale - newScale) >= DELTA_SCALE) {
                        gesture = Gesture.SCALE
                        applyScale(newScale)
                    }
                }
                Gesture.SCALE -> {
                    applyScale(newScale)
                }
                else -> doNothing()
            }

            return true
        }
    }

    inner class MoveListener : MoveGestureDetector.SimpleOnMoveGestureListener() {

        override fun onMove(detector: MoveGestureDetector?): Boolean {
            val delta = detector?.focusDelta ?: zeroZero
            val currentPos = viewModel.gpuImagePosition.get() ?: zeroZero
            // offset mutates the stored PointF in place, so set receives the same object and would
            // not notify; notifyChange forces the update.
            currentPos.offset(delta.x, delta.y)
            viewModel.gpuImagePosition.set(currentPos)
            viewModel.gpuImagePosition.notifyChange()
            return true
        }
    }

    inner class RotateListener : RotateGestureDetector.SimpleOnRotateGestureListener() {

        private var startRotation = 0f
        private var sumRotation = 0f
        private var currentRotation = 0f

        private fun applyRotation(newRotation: Float) {
            sumRotation = 0f
            startRotation = newRotation
            currentRotation = newRotation

            // Snaps on the absolute angle modulo 360 and restores the sign, e.g. -47 gives 47,
            // inside 40..50, so -45 is stored; 362 gives 2 and stores 0. currentRotation keeps the
            // unsnapped value so deltas still accumulate past a snap.
            val maybeRange = rotationSnapRanges.find { range -> range.second.contains(abs(newRotation) % 360) }

            val angle = maybeRange?.let { range -> sign(newRotation) * range.first } ?: newRotation

            viewModel.gpuImageRotation.set(angle)
            viewModel.gpuImageRotation.notifyChange()
        }

        override fun onRotate(detector: RotateGestureDetector?): Boolean {
            val newRotation = currentRotation + (detector?.rotationDegreesDelta ?: 0f)

            when (gesture) {
                Gesture.NULL -> {
                    sumRotation += detector?.rotationDegreesDelta ?: 0f
                    // With a start of 0, deltas of 2, 2 and 2 sum to 6, which exceeds 5 and locks
                    // ROTATE.
                    if (abs(abs(startRotation) - abs(sumRotation)) > DELTA_ROTATION) {
                        gesture = Gesture.ROTATE
                        applyRotation(newRotation)
                    }
                }
                Gesture.ROTATE -> {
                    applyRotation(newRotation)
                }
                else -> doNothing()
            }

            return true
        }

        /**
         * Seeds both values from the model so a new rotation continues from the stored angle
         * rather than from 0.
         */
        override fun onRotateBegin(detector: RotateGestureDetector?): Boolean {
            startRotation = viewModel.gpuImageRotation.get()
            currentRotation = viewModel.gpuImageRotation.get()

            return true
        }

        override fun onRotateEnd(detector: RotateGestureDetector?) {
            startRotation = 0f
            sumRotation = 0f
        }
    }
}
