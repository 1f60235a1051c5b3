package com.elroren.smartstatusbar;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler that closes the helper's activity on any touch.
 */
class FinishOnTouchListener implements View.OnTouchListener {
    final CustomizeActivity helper;

    FinishOnTouchListener(CustomizeActivity helper) {
        this.helper = helper;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        helper.finish();
        // Returning false leaves the event unconsumed, so other handlers still receive it.
        return false;
    }
}
