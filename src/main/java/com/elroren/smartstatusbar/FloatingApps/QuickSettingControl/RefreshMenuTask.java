package com.elroren.smartstatusbar.FloatingApps.QuickSettingControl;

/**
 * Runnable that calls restartDevice on the menu.
 */
class RefreshMenuTask implements Runnable {

    final DialogFunctionBoard menu;

    RefreshMenuTask(DialogFunctionBoard dialogFunctionBoard) {
        menu = dialogFunctionBoard;
    }

    @Override
    public void run() {
        menu.restartDevice();
    }
}
