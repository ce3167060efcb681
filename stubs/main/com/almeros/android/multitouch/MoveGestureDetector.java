/*
 * Stand-in for com.almeros.android.multitouch.MoveGestureDetector (Almeros' android-gesture-detectors),
 * which no registry serves. Holds only what GesturesDetector calls.
 */
package com.almeros.android.multitouch;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/** Reports how far the focus point (the mean of the pointers) moves between touch events. */
public class MoveGestureDetector {

    public interface OnMoveGestureListener {
        boolean onMove(MoveGestureDetector detector);

        boolean onMoveBegin(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }

    public static class SimpleOnMoveGestureListener implements OnMoveGestureListener {
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }

        public boolean onMoveBegin(MoveGestureDetector detector) {
            return true;
        }

        public void onMoveEnd(MoveGestureDetector detector) {
        }
    }

    private final OnMoveGestureListener listener;
    private final PointF previousFocus = new PointF();
    private final PointF focusDelta = new PointF();
    private boolean inProgress;

    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // the focus jumps when a pointer comes or goes: start again from the new focus
                focus(event, previousFocus);
                if (!inProgress) {
                    // This begins on the first down; the library's move detector calls onMoveBegin
                    // only at the first ACTION_MOVE.
                    inProgress = listener.onMoveBegin(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!inProgress) {
                    focus(event, previousFocus);
                    inProgress = listener.onMoveBegin(this);
                    break;
                }
                PointF current = new PointF();
                focus(event, current);
                focusDelta.set(current.x - previousFocus.x, current.y - previousFocus.y);
                // Every move reaches the listener; the library skips a move whose pressure falls
                // below 0.67 of the previous event's.
                if (listener.onMove(this)) {
                    previousFocus.set(current);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    listener.onMoveEnd(this);
                }
                inProgress = false;
                focusDelta.set(0f, 0f);
                break;
            default:
                break;
        }
        return true;
    }

    /** The focus move since the last move the listener took, in pixels. */
    public PointF getFocusDelta() {
        return focusDelta;
    }

    /** The mean of the pointers that stay down (a pointer going up is left out). */
    private static void focus(MotionEvent event, PointF out) {
        int leaving = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0f;
        float y = 0f;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != leaving) {
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
        }
        out.set(x / count, y / count);
    }
}
