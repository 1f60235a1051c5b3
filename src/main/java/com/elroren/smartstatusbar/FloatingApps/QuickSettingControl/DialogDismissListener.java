/*
 * Click handler that only dismisses the dialog passed to its constructor; the stored board
 * reference is not read when the click runs.
 */
package com.elroren.smartstatusbar.FloatingApps.QuickSettingControl;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final DialogFunctionBoard menu;
    final Dialog dialog;

    DialogDismissListener(DialogFunctionBoard dialogFunctionBoard, Dialog dialog) {
        menu = dialogFunctionBoard;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
