package com.elroren.smartstatusbar.FloatingApps;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FloatingGestureListener extends GestureDetector.SimpleOnGestureListener {

    final FloatingStatusBar owner;

    public FloatingGestureListener(FloatingStatusBar floatingStatusBar) {
        this.owner = floatingStatusBar;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        owner.vibrator.vibrateIfEnabled(25);
        owner.doubleTapAction();
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // don't return false here or else none of the other
        // gestures will work
        return true;
    }

    /**
     * Flings longer than maxSwipeDistance on either axis are rejected. Horizontal movement is
     * checked first, so a diagonal fling counts as left or right.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        // Check movement along both axes. If either exceeds
        // maxSwipeDistance, then it's an invalid swipe.

        if (Math.abs(e1.getX() - e2.getX()) > owner.maxSwipeDistance ||
                Math.abs(e1.getY() - e2.getY()) > owner.maxSwipeDistance)
            return false;

        // Get the absolute value of the X component of velocity.
        velocityX = Math.abs(velocityX);
        velocityY = Math.abs(velocityY);

        if (velocityX > owner.minSwipeVelocity
                && Math.abs(e1.getX() - e2.getX()) > owner.minSwipeDistance) {
            if (e1.getX() > e2.getX()) { // right to left
                owner.vibrator.vibrateIfEnabled(25);
                owner.swipeLeftAction();
            } else { // left to right
                owner.vibrator.vibrateIfEnabled(25);
                owner.swipeRightAction();
            }
        } else if (velocityY > owner.minSwipeVelocity
                && Math.abs(e1.getY() - e2.getY()) > owner.minSwipeDistance) {
            // Upward swipes are recognised but trigger no action.
            if (e1.getY() > e2.getY()) { // bottom to top
            } else { // top to bottom
                owner.vibrator.vibrateIfEnabled(25);
                owner.swipeDownAction();
            }
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }



    @Override
    public void onLongPress(MotionEvent e) {
        owner.vibrator.vibrateIfEnabled(25);
        owner.longPressAction();
        super.onLongPress(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        owner.vibrator.vibrateIfEnabled(25);
        owner.singleTapAction();
        return super.onSingleTapConfirmed(e);
    }
}
