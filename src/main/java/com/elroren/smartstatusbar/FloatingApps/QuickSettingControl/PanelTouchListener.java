/*
 * Touch listener on the panel root. A touch outside the panel stops QuickSettingService, and that
 * service's onDestroy calls hide(), so the overlay goes away. Down and up events are only logged.
 */
package com.elroren.smartstatusbar.FloatingApps.QuickSettingControl;

import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class PanelTouchListener implements View.OnTouchListener {

    final FloatingPanel panel;

    PanelTouchListener(FloatingPanel floatingPanel) {
        panel = floatingPanel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_OUTSIDE:
                Log.d("Action Out Side", "ok");
                // The panel's context is used to build the intent and stop the service, so no
                // Activity is needed here.
                Intent intent = new Intent(panel.context, QuickSettingService.class);
                panel.context.stopService(intent);
                break;

            case MotionEvent.ACTION_DOWN:
                Log.d("Action Down", "ok");
                break;
            case MotionEvent.ACTION_UP:
                Log.d("Action Up", "ok");
                break;
        }
        // Returning false leaves every event unconsumed, so the view's own handling still runs.
        return false;
    }
}
