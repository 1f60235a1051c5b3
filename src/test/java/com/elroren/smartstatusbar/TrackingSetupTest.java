/*
 * Drives the setup screen through its device admin and overlay permission steps. Each button click
 * should start a request for a result. The test grants each permission by hand, with the
 * receiver's broadcast or the Robolectric overlay setting, and then pauses and resumes the
 * activity so that the screen checks again which steps remain. Device_Admin's enable and disable
 * broadcasts set and clear the "DeviceAdmin" flag that the screen reads.
 */
package com.elroren.smartstatusbar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.elroren.smartstatusbar.FloatingApps.ScreenOff.Device_Admin;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

/** The setup screen asks for device admin and overlay drawing; Device_Admin records admin; each request then hides. */
@RunWith(RobolectricTestRunner.class)
public class TrackingSetupTest {

    @Test
    public void activateAsksToAddDeviceAdminAndHidesOnceAdminIsRecorded() {
        // setup() runs create, start and resume, so the buttons' first visibility is already set.
        ActivityController<TrackingActivity> c = Robolectric.buildActivity(TrackingActivity.class).setup();
        TrackingActivity t = c.get();
        PreferenceHelper prefs = new PreferenceHelper(t);
        View button = t.findViewById(R.id.bt_activateAdmin);
        View detail = t.findViewById(R.id.tv_setupDetail);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        // The request and its code are taken from the shadow, not from a real system screen.
        ShadowActivity.IntentForResult asked = shadowOf(t).getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, asked.intent.getAction());
        assertEquals(new ComponentName(t, Device_Admin.class),
                asked.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        assertEquals(74, asked.requestCode);

        // The receiver is called directly with the enabled action; it records the flag in the
        // PreferenceHelper.prefsName store.
        Device_Admin admin = new Device_Admin();
        admin.onReceive(t, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED));
        assertTrue(prefs.getBoolean(PreferenceHelper.prefsName, "DeviceAdmin"));
        // The test expects visibility to be worked out again on resume, so without pause and
        // resume both views would keep their old state.
        c.pause().resume();
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.GONE, detail.getVisibility());

        // The overlay step: asked for until drawing over other apps is granted
        View overlay = t.findViewById(R.id.bt_overlayApp);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        asked = shadowOf(t).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
        assertEquals(TrackingActivity.overlayRequestCode, asked.requestCode);
        // Sets Robolectric's global overlay permission, so Settings.canDrawOverlays answers true
        // from here on.
        ShadowSettings.setCanDrawOverlays(true);
        c.pause().resume();
        assertEquals(View.GONE, overlay.getVisibility());

        // The same receiver instance handles the disabled action, and the flag must go back to
        // false.
        admin.onReceive(t, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED));
        assertFalse(prefs.getBoolean(PreferenceHelper.prefsName, "DeviceAdmin"));
    }
}
