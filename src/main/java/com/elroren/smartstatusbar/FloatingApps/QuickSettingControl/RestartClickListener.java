/*
 * Click handler for the restart button. It animates the button with the board's scale animation,
 * dismisses the board's static dialog, then calls showRestartDialog with the board's context.
 */
package com.elroren.smartstatusbar.FloatingApps.QuickSettingControl;

import android.view.View;

class RestartClickListener implements View.OnClickListener {

    final DialogFunctionBoard menu;

    RestartClickListener(DialogFunctionBoard dialogFunctionBoard) {
        menu = dialogFunctionBoard;
    }

    @Override
    public void onClick(View v) {
        menu.restartButton.startAnimation(menu.scaleAnimation);
        DialogFunctionBoard.dialog.dismiss();
        menu.showRestartDialog(menu.context);
    }
}
