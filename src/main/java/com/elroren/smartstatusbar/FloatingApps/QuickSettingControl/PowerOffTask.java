/*
 * Runnable that calls the board's powerOff(); DismissAndPowerOffListener posts it with a 10 ms
 * delay.
 */
package com.elroren.smartstatusbar.FloatingApps.QuickSettingControl;

class PowerOffTask implements Runnable {

    final DialogFunctionBoard menu;

    PowerOffTask(DialogFunctionBoard dialogFunctionBoard) {
        menu = dialogFunctionBoard;
    }

    @Override
    public void run() {
        menu.powerOff();
    }
}
