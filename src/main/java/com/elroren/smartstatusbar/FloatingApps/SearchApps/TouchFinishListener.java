/*
 * Finishes the search activity on any touch event the background layout reports; returning false
 * leaves the event unconsumed.
 */
package com.elroren.smartstatusbar.FloatingApps.SearchApps;

import android.view.MotionEvent;
import android.view.View;

class TouchFinishListener implements View.OnTouchListener {
    final SearchActivity activity;

    TouchFinishListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        activity.finish();
        return false;
    }
}
