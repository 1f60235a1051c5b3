/*
 * Click handler that dismisses the given dialog, then queues a RestartTask so the board's
 * restartDevice() runs 10 ms later, after the dismissal has been handled.
 */
package com.elroren.smartstatusbar.FloatingApps.QuickSettingControl;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

class DismissAndRestartListener implements View.OnClickListener {

    final DialogFunctionBoard menu;
    final Dialog dialog;

    DismissAndRestartListener(DialogFunctionBoard dialogFunctionBoard, Dialog dialog) {
        menu = dialogFunctionBoard;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The no-argument Handler binds to the clicking thread's Looper, so the restart runs on
        // the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new RestartTask(menu), 10);
    }
}
