/*
 * Click handler that dismisses the given dialog, then queues a PowerOffTask so the board's
 * powerOff() runs 10 ms later, after the dismissal has been handled.
 */
package com.elroren.smartstatusbar.FloatingApps.QuickSettingControl;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

class DismissAndPowerOffListener implements View.OnClickListener {

    final DialogFunctionBoard menu;
    final Dialog dialog;

    DismissAndPowerOffListener(DialogFunctionBoard dialogFunctionBoard, Dialog dialog) {
        menu = dialogFunctionBoard;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The no-argument Handler binds to the calling thread's Looper, so the task runs on the
        // same UI thread that delivered the click.
        Handler handler = new Handler();
        handler.postDelayed(new PowerOffTask(menu), 10);
    }
}
