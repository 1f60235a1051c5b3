/*
 * Click handler for the power-off button. It animates the button with the board's scale animation,
 * dismisses the board's static dialog, then calls showPowerOffDialog with the board's context.
 */
package com.elroren.smartstatusbar.FloatingApps.QuickSettingControl;

import android.view.View;

class PowerOffClickListener implements View.OnClickListener {

    final DialogFunctionBoard menu;

    PowerOffClickListener(DialogFunctionBoard dialogFunctionBoard) {
        menu = dialogFunctionBoard;
    }

    @Override
    public void onClick(View v) {
        menu.powerOffButton.startAnimation(menu.scaleAnimation);
        DialogFunctionBoard.dialog.dismiss();
        menu.showPowerOffDialog(menu.context);
    }
}
