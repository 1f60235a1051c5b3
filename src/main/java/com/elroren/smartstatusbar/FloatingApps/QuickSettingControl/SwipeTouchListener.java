/*
 * Touch listener on the panel's control layout that classifies a touch by vertical direction. It
 * stores where the finger went down, then compares that with where it lifted. Lifting lower logs a
 * swipe down, lifting higher shows an "UP" toast, and an equal Y does nothing.
 */
package com.elroren.smartstatusbar.FloatingApps.QuickSettingControl;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class SwipeTouchListener implements View.OnTouchListener {

    final FloatingPanel panel;

    SwipeTouchListener(FloatingPanel floatingPanel) {
        panel = floatingPanel;
    }

    /**
     * These are view-relative coordinates, kept in fields because down and up arrive in separate
     * calls.
     */
    float downX, upX, downY, upY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                upX = event.getX();
                upY = event.getY();

                //swipe down
                if(downY < upY){
                    Log.d("swipe Down","Tapped at: ("+upX+","+upY+")");
                }

                //swipe up
                if(downY > upY){
                    Toast.makeText(panel.context, "UP", Toast.LENGTH_SHORT).show();
                }

                break;
            }
        }
        // The event is never consumed here.
        return false;
    }
}
