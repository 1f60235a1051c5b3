package com.elroren.smartstatusbar;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler that closes the customize screen on any touch.
 */
class FinishOnTouchListener implements View.OnTouchListener {
    final CustomizeActivity activity;

    FinishOnTouchListener(CustomizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.finish();
        // Returning false leaves the event unconsumed, so other handlers still receive it.
        return false;
    }
}
