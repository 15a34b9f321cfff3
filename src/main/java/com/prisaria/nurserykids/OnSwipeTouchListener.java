/*
 * Feeds each touch on the attached view into a GestureDetector, whose inner listener classifies
 * the gesture and calls back into the outer object's overridable methods.
 */
package com.prisaria.nurserykids;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns horizontal flings into onSwipeLeft and onSwipeRight calls, and taps into onClickPerformed
 * with the given view. Subclasses override the callbacks they need.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;
    /**
     * The view passed to onClickPerformed on each single tap.
     */
    private final View contextView;

    public void onClickPerformed(View v){}
    public void onSwipeLeft() {}
    public void onSwipeRight() {}

    public OnSwipeTouchListener (Context ctx, View view) {
        gestureDetector = new GestureDetector(ctx, new GestureListener());
        this.contextView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_DISTANCE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true for the down event keeps the detector receiving the rest of the
            // gesture, which fling and tap detection need.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            onClickPerformed(contextView);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            float distanceX = e2.getX() - e1.getX();
            float distanceY = e2.getY() - e1.getY();
            // A fling counts only when it is mostly horizontal and longer than 100 pixels at over
            // 100 pixels per second; going from x 50 to x 300 with 40 pixels of vertical drift
            // gives distanceX 250, so onSwipeRight runs.
            if (Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(distanceX) > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                if (distanceX > 0)
                    onSwipeRight();
                else
                    onSwipeLeft();
                result = true;
            }
            // False leaves vertical or short flings unconsumed.
            return result;
        }
    }
}
