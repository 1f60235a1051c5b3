/*
 * Runnable that locks the device through the locker's DevicePolicyManager. If lockNow throws, for
 * instance when admin rights are not active, it shows the tv_adminShow string as a centered toast
 * instead.
 */
package com.elroren.smartstatusbar.FloatingApps.ScreenOff;

import com.elroren.smartstatusbar.R;

class LockScreenTask implements Runnable {

    final ScreenLocker locker;

    LockScreenTask(ScreenLocker screenLocker) {
        locker = screenLocker;
    }

    @Override
    public void run() {
        try {
            locker.devicePolicy.lockNow();
        } catch (Exception e) {
            locker.messenger.showCenterToast(locker.context.getResources().getString(R.string.tv_adminShow), true);
        }
    }
}
