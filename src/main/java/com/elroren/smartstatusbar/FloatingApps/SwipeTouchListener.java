/*
 * Records the down and up coordinates of each touch on the bar image and passes every event to the
 * owner's GestureDetector. Its listener decides between tap, fling and long press, and the
 * detector's return value becomes this listener's return value.
 */
package com.elroren.smartstatusbar.FloatingApps;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class SwipeTouchListener implements View.OnTouchListener {

    float downX,
            upX,
            downY,
            upY;

    final FloatingStatusBar owner;

    SwipeTouchListener(FloatingStatusBar floatingStatusBar) {
        this.owner = floatingStatusBar;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:

                upX = event.getX();
                upY = event.getY();

                // The vertical direction here only produces a log line; the actions come from the
                // gesture detector below.
                if (downY < upY) {
//                  swipe down
                    Log.d("swipe Down", "Tapped at: (" + upX + "," + upY + ")");

                }
                if (downY > upY) {
//                swipe up
                }
                break;
        }

        // Fails if destroy() has already cleared the detector.
        return owner.gestureDetector.onTouchEvent(event);
    }
}
