/*
 * Sorts each layout of the overlay into normal or full screen. For example, on a 1080x1920 display
 * with the status bar showing, the overlay is 1080 wide and shorter than 1920. The height differs
 * and the width matches, so the result is normal and the service may start. When an app hides the
 * bar, the overlay grows to 1920 and the service is stopped. Any width mismatch also falls into
 * the full-screen branch.
 */
package com.elroren.smartstatusbar.CheckFullScreenApps;

import android.content.Intent;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.elroren.smartstatusbar.SmartServices.SmartStatusBarService;

class FullScreenLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final FullScreenDetector detector;

    FullScreenLayoutListener(FullScreenDetector fullScreenDetector) {
        detector = fullScreenDetector;
    }

    @Override
    public void onGlobalLayout() {
        if (detector.screenHeight != detector.overlayView.getHeight() &&
                detector.screenWidth == detector.overlayView.getWidth()) {
            Log.d("Full", "normal");
            detector.fullScreen = false;

            //Start Smart Status Bar Service Automatically If needed.
            if (detector.preferences.
                    getBoolean("SmartStatusBar",
                            "toggle_start")) {
                detector.serviceIntent = new Intent(detector.context, SmartStatusBarService.class);
                detector.context.startService(detector.serviceIntent);
            }

        } else {
            //Stop Smart Status Bar Service.
            detector.fullScreen = true;
            Log.d("Full", "full screen");

            // stopService on a service that is not running has no effect, so repeated full-screen
            // layouts do no harm.
            detector.serviceIntent = new Intent(detector.context, SmartStatusBarService.class);
            detector.context.stopService(detector.serviceIntent);

        }
    }

}
