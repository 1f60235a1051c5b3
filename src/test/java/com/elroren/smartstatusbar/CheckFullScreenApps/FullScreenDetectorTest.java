/*
 * Robolectric test of ServiceCheckFullScreenApps. It resizes the detector's overlay through
 * WindowManager and reads the shadow application's queues of started and stopped services to see
 * when SmartStatusBarService is stopped or started.
 */
package com.elroren.smartstatusbar.CheckFullScreenApps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.elroren.smartstatusbar.SmartServices.SmartStatusBarService;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FullScreenDetectorTest {

    // An overlay as large as the display means a full-screen app and stops the status bar;
    // a shorter one (system bars showing) starts it again, only while it is switched on.
    @Test
    public void fullScreenStopsAndNormalScreenStartsTheStatusBar() {
        Application app = RuntimeEnvironment.getApplication();
        // Creating the service and idling the main looper lets the first overlay layout reach the
        // detector, which queues exactly one stop of the status bar service.
        ServiceCheckFullScreenApps service = Robolectric.buildService(ServiceCheckFullScreenApps.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SmartStatusBarService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());

        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        View overlay = service.detector.overlayView;
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.getLayoutParams();
        // Forty pixels short of the display height counts as a normal screen; "toggle_start" is
        // still unset, so it reads as false and neither a start nor a stop is queued.
        params.height = windows.getDefaultDisplay().getHeight() - 40;
        windows.updateViewLayout(overlay, params);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStoppedService());

        new PreferenceHelper(app).putBoolean(PreferenceHelper.prefsName, "toggle_start", true);
        // Shrinking the overlay by another 10 pixels changes its layout again, so the detector
        // checks once more, now with the saved switch reading true.
        params.height -= 10;
        windows.updateViewLayout(overlay, params);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SmartStatusBarService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
