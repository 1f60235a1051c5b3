package com.elroren.smartstatusbar.FloatingApps.QuickSettingControl;

/**
 * Runnable that calls powerOff on the menu.
 */
class ShowMenuTask implements Runnable {

    final DialogFunctionBoard menu;

    ShowMenuTask(DialogFunctionBoard dialogFunctionBoard) {
        menu = dialogFunctionBoard;
    }

    @Override
    public void run() {
        menu.powerOff();
    }
}
