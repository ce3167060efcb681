/*
 * Stand-in for com.almeros.android.multitouch.RotateGestureDetector (Almeros' android-gesture-detectors),
 * which no registry serves. Holds only what GesturesDetector calls.
 */
package com.almeros.android.multitouch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports how far the line through the first two pointers turns between touch events, in degrees,
 * counter-clockwise on screen as positive.
 */
public class RotateGestureDetector {

    public interface OnRotateGestureListener {
        boolean onRotate(RotateGestureDetector detector);

        boolean onRotateBegin(RotateGestureDetector detector);

        void onRotateEnd(RotateGestureDetector detector);
    }

    public static class SimpleOnRotateGestureListener implements OnRotateGestureListener {
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }

        public boolean onRotateBegin(RotateGestureDetector detector) {
            return true;
        }

        public void onRotateEnd(RotateGestureDetector detector) {
        }
    }

    private final OnRotateGestureListener listener;
    private float previousAngle;
    private float rotationDegreesDelta;
    private boolean inProgress;

    public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    previousAngle = angle(event);
                    rotationDegreesDelta = 0f;
                    // This begins at once; the library first waits until neither finger is near
                    // the screen edge.
                    inProgress = listener.onRotateBegin(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && event.getPointerCount() >= 2) {
                    float current = angle(event);
                    float delta = previousAngle - current;
                    // the shorter way round, so crossing +-180 degrees does not jump
                    rotationDegreesDelta = delta > 180f ? delta - 360f : delta < -180f ? delta + 360f : delta;
                    if (listener.onRotate(this)) {
                        previousAngle = current;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    end();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                end();
                break;
            default:
                break;
        }
        return true;
    }

    /** The turn since the last turn the listener took, in degrees. */
    public float getRotationDegreesDelta() {
        return rotationDegreesDelta;
    }

    private void end() {
        if (inProgress) {
            listener.onRotateEnd(this);
        }
        inProgress = false;
        rotationDegreesDelta = 0f;
    }

    /** Angle of the line from pointer 0 to pointer 1, screen y pointing down. */
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
