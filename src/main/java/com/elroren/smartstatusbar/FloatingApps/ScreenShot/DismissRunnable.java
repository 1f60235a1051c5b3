/*
 * Posted by ScreenShotDialog.show to run later on the main thread; it hides the preview and then
 * posts the screenshot notification, in that order.
 */
package com.elroren.smartstatusbar.FloatingApps.ScreenShot;

class DismissRunnable implements Runnable {
    final ScreenShotDialog screenShotDialog;

    DismissRunnable(ScreenShotDialog screenShotDialog)
    {
        this.screenShotDialog = screenShotDialog;
    }

    @Override
    public void run()
    {
        screenShotDialog.dialog.dismiss();
        screenShotDialog.notifier.showNotification();
    }
}
