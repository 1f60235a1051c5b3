/*
 * Click handler that only dismisses the dialog it was built with; the stored board reference is
 * not read on click.
 */
package com.elroren.smartstatusbar.FloatingApps.QuickSettingControl;

import android.app.Dialog;
import android.view.View;

class PanelDismissListener implements View.OnClickListener {

    final DialogFunctionBoard menu;
    final Dialog dialog;

    PanelDismissListener(DialogFunctionBoard dialogFunctionBoard, Dialog dialog) {
        menu = dialogFunctionBoard;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
