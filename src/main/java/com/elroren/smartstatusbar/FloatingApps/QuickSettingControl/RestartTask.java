/*
 * Runnable that calls the board's restartDevice(); DismissAndRestartListener posts it 10 ms after
 * its dialog closes.
 */
package com.elroren.smartstatusbar.FloatingApps.QuickSettingControl;

class RestartTask implements Runnable {

    final DialogFunctionBoard menu;

    RestartTask(DialogFunctionBoard dialogFunctionBoard) {
        menu = dialogFunctionBoard;
    }

    @Override
    public void run() {
        menu.restartDevice();
    }
}
