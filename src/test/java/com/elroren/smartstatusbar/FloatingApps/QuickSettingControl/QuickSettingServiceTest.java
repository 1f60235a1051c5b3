/*
 * Starts QuickSettingService through Robolectric's ServiceController and follows its panel in the
 * window manager shadow. The panel must be added on start and removed on destroy.
 */
package com.elroren.smartstatusbar.FloatingApps.QuickSettingControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.elroren.smartstatusbar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class QuickSettingServiceTest {

    // The started service shows the panel; a touch outside stops the service, whose
    // destroy removes the panel's window.
    @Test
    public void touchOutsideStopsTheServiceAndRemovesThePanel() {
        Application app = RuntimeEnvironment.getApplication();
        // Calls create and then startCommand with flags 0 and start id 1, the order the system
        // uses.
        ServiceController<QuickSettingService> service =
                Robolectric.buildService(QuickSettingService.class).create().startCommand(0, 1);
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE));
        // Starting adds exactly one window, the control-center panel.
        assertEquals(1, windows.getViews().size());
        View panel = windows.getViews().get(0);
        assertNotNull(panel.findViewById(R.id.layout_controlCenter));

        // ACTION_OUTSIDE is the event a window receives for a touch beyond its bounds when it
        // watches outside touches.
        MotionEvent outside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0);
        panel.dispatchTouchEvent(outside);
        assertEquals(QuickSettingService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Robolectric only records the stop, so destroy is driven by hand to reach the window
        // removal.
        service.destroy();
        assertTrue(windows.getViews().isEmpty());
    }
}
