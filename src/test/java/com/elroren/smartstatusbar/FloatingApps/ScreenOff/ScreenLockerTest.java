/*
 * Calls SystemActions.lockScreen under a device-policy shadow that, as on a device, refuses
 * lockNow without an active admin. The outcome is read from KeyguardManager, whose locked state
 * the stock shadow's lockNow sets. The three calls cover no admin, an admin with no animation
 * saved, and an admin with an animation chosen. The keyguard is reset between the last two calls
 * so the delayed lock can be seen.
 */
package com.elroren.smartstatusbar.FloatingApps.ScreenOff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.elroren.smartstatusbar.Anim.AnimActivity;
import com.elroren.smartstatusbar.FloatingApps.SystemActions;
import com.elroren.smartstatusbar.R;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDevicePolicyManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenLockerTest.AdminOnlyLock.class)
public class ScreenLockerTest {

    // As on a device: lockNow throws unless the caller is an active device admin.
    @Implements(DevicePolicyManager.class)
    public static class AdminOnlyLock extends ShadowDevicePolicyManager {
        @Implementation
        @Override
        protected void lockNow() {
            // getActiveAdmins may give null or an empty list when no admin is set, and both count
            // as no admin.
            if (getActiveAdmins() == null || getActiveAdmins().isEmpty()) throw new SecurityException("no admin");
            super.lockNow();
        }
    }

    // Without admin the admin message shows; with admin the screen locks, after the
    // animation when one is chosen.
    @Test
    public void screenOffLocksThroughDeviceAdmin() {
        Application app = RuntimeEnvironment.getApplication();
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        SystemActions actions = new SystemActions(app);

        actions.lockScreen();
        assertFalse(keyguard.isKeyguardLocked());
        // The refusal shows up as a custom toast whose tv_toast text is the admin message, while
        // the screen stays unlocked.
        assertEquals(app.getString(R.string.tv_adminShow),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());

        // Registering Device_Admin as active lets lockNow pass, and with no animation saved the
        // lock is immediate.
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin(new ComponentName(app, Device_Admin.class));
        actions.lockScreen();
        assertTrue(keyguard.isKeyguardLocked());

        shadowOf(keyguard).setKeyguardLocked(false);
        PreferenceHelper prefs = new PreferenceHelper(app);
        // putInt takes the value before the key: animation 3 and an animation seek value of 500.
        prefs.putInt(PreferenceHelper.prefsName, 3, PreferenceHelper.animSelectKey);
        prefs.putInt(PreferenceHelper.prefsName, 500, PreferenceHelper.seekBarAnimKey);
        actions.lockScreen();
        // With an animation chosen, AnimActivity starts first. The lock follows after more than
        // 1400 ms but within 1500 ms of looper time.
        assertEquals(AnimActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertFalse(keyguard.isKeyguardLocked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(keyguard.isKeyguardLocked());
    }
}
