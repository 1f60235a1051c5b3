/*
 * Checks ReceiverNotice, the receiver behind the notification's action, in both directions. Before
 * each call the test sets the running-service list through ActivityManager's shadow and lets
 * toggle_start match it. It then reads the stopped or started service queue, the saved
 * toggle_start value, and the title of the notification posted under id 1.
 */
package com.elroren.smartstatusbar.Receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.elroren.smartstatusbar.R;
import com.elroren.smartstatusbar.SmartServices.SmartStatusBarService;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReceiverNoticeTest {

    // The notification's action stops a running status bar and starts a stopped one,
    // saving toggle_start and posting the notification again.
    @Test
    public void noticeActionTogglesTheService() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceHelper prefs = new PreferenceHelper(app);
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same explicit intent, with the extra Start set to true, is delivered both times.
        // What changes between the calls is the state set up before each one.
        Intent action = new Intent(app, ReceiverNotice.class).putExtra("Start", true);

        // A RunningServiceInfo naming SmartStatusBarService makes the status bar look running to
        // the ActivityManager shadow.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, SmartStatusBarService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        prefs.putBoolean(PreferenceHelper.prefsName, "toggle_start", true);
        new ReceiverNotice().onReceive(app, action);
        assertEquals(SmartStatusBarService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(prefs.getBoolean(PreferenceHelper.prefsName, "toggle_start"));
        // Stopping reposts the notification with the "off" title.
        assertEquals(app.getString(R.string.notice_off), title(notices));

        // An empty list makes the service look stopped. toggle_start is already false from the
        // first call.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.<ActivityManager.RunningServiceInfo>emptyList());
        new ReceiverNotice().onReceive(app, action);
        assertEquals(SmartStatusBarService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(prefs.getBoolean(PreferenceHelper.prefsName, "toggle_start"));
        // Starting reposts the notification with the "on" title.
        assertEquals(app.getString(R.string.notice_on), title(notices));
    }

    private static String title(NotificationManager notices) {
        // Reads the notification posted under id 1 and returns its EXTRA_TITLE. If nothing was
        // posted under that id, posted is null and the call throws.
        Notification posted = shadowOf(notices).getNotification(1);
        return posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }
}
