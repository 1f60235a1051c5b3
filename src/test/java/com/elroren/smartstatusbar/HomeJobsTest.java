/*
 * Drives MainActivity's home screen under Robolectric, with one test per task: first launch,
 * switching the status bar on and off, the position panel, language, options, default setup,
 * uninstall and the navigation drawer. Each test saves preferences through PreferenceHelper before
 * building the activity and finds the HomeFragment in the body container. It then acts through
 * clicks or built touch events. Finally it checks saved preferences, views, dialogs, toasts and
 * the services the application started or stopped. started and stopped empty Robolectric's service
 * queues, so calling one early throws away older entries and later checks see only new work.
 */
package com.elroren.smartstatusbar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import com.elroren.smartstatusbar.CheckFullScreenApps.ServiceCheckFullScreenApps;
import com.elroren.smartstatusbar.FloatingApps.ScreenOff.Device_Admin;
import com.elroren.smartstatusbar.Receiver.ReceiverBootComplete;
import com.elroren.smartstatusbar.SmartServices.SmartStatusBarService;
import com.elroren.smartstatusbar.notification.NotificationHelper;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** One test for each task that starts on MainActivity's home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Name of the preferences file passed as the first argument to most puts and gets below.
     */
    static final String N = PreferenceHelper.prefsName;
    /**
     * Both service sets are compared as sets, so start order and repeated requests make no
     * difference. These two services are switched together by the status bar toggle.
     */
    static final Set<String> BOTH = new HashSet<>(Arrays.asList(
            SmartStatusBarService.class.getName(), ServiceCheckFullScreenApps.class.getName()));
    /**
     * Changing position or width restarts only the status bar service.
     */
    static final Set<String> BAR = new HashSet<>(Arrays.asList(SmartStatusBarService.class.getName()));
    final Application app = RuntimeEnvironment.getApplication();
    final PreferenceHelper prefs = new PreferenceHelper(app);

    /**
     * Locale.setDefault is JVM-wide. Resetting it after each test stops a language picked in one
     * test, such as German, from changing the strings checked in the next.
     */
    @After
    public void resetLocale() {
        Locale.setDefault(Locale.US);
    }

    /**
     * Returns the fragment placed in R.id.container_body. The cast gives null if no fragment is
     * there.
     */
    static HomeFragment home(MainActivity a) {
        return (HomeFragment) a.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due in that time,
     * delayed ones included.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Touches v at x (DOWN then UP) and lets its delayed work run. */
    static void tap(View v, float x) {
        long t = SystemClock.uptimeMillis();
        // y is half the view's height, so the touch lands inside v. Both events share down time t,
        // and UP follows 50 ms later.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, v.getHeight() / 2f, 0));
        idle(1000);
    }

    /**
     * Empties the application's queue of started-service intents into a set of class names, so a
     * second call right after returns an empty set. Every queued intent must name a component, or
     * getClassName cannot be reached.
     */
    Set<String> started() {
        Set<String> s = new HashSet<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) s.add(i.getComponent().getClassName());
        return s;
    }

    /**
     * Same as started, but for the queue of stopped services.
     */
    Set<String> stopped() {
        Set<String> s = new HashSet<>();
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) s.add(i.getComponent().getClassName());
        return s;
    }

    @Test
    public void launcherStartShowsToolbarDrawerSavedSettingsAdAndSetupScreen() {
        // These values are saved before the activity is built, so the home screen reads them when
        // it is created.
        prefs.putString(N, PreferenceHelper.doubleTapAction, "Screenshot");
        prefs.putInt(N, 400, "seekBarAnim");
        prefs.putBoolean(N, "chk_vibrator", true);
        prefs.putBoolean(N, "rad_rightCustom", true);
        prefs.putInt(N, 200, "seekBar_widthCustom");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment f = home(a);

        assertEquals(a.getString(R.string.app_name), ((Toolbar) a.findViewById(R.id.toolbar)).getTitle());
        assertNotNull(((FragmentDrawer) a.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_navigation_drawer)).drawerToggle);
        assertEquals(a.getString(R.string.tv_screenShot), HomeFragment.doubleTapDetailText.getText().toString());
        // The stored animation value of 400 is shown as "500", so the label sits 100 above the
        // stored number.
        assertEquals("500", f.animSpeedText.getText().toString());
        assertTrue(((CheckBox) a.findViewById(R.id.chk_vibrator)).isChecked());
        assertTrue(f.rightRadio.isChecked());
        assertEquals(a.getString(R.string.tv_right), f.positionDetailText.getText().toString());
        assertEquals(200, f.widthSeekBar.getProgress());
        // No purchase flag is saved here, so the ad is shown.
        assertEquals(View.VISIBLE, HomeFragment.adView.getVisibility());
        // On a first launch with no DeviceAdmin flag, the setup screen TrackingActivity is
        // started.
        assertEquals(TrackingActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Admin recorded: the setup screen still opens until overlay drawing is granted
        prefs.putBoolean(N, "DeviceAdmin", true);
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(TrackingActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ShadowSettings.setCanDrawOverlays(true);
        // With the admin flag and overlay permission both present, the launch queues no activity
        // at all.
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity());
    }

    @Test
    public void switchAndRowTurnStatusBarOnAndOffAndLeavingFollowsIt() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment f = home(c.get());
        // Empties starts made during setup, so the next check sees only the services started by
        // the switch.
        started();
        f.startToggle.performClick();
        assertEquals("On", f.statusOnOffText.getText().toString());
        assertTrue(prefs.getBoolean(N, "toggle_start"));
        assertEquals(BOTH, started());

        // Tapping the row at x 20 flips the switch the same way a click does. Turning it off saves
        // false and stops both services.
        tap(f.generalLayout, 20);
        assertFalse(f.startToggle.isChecked());
        assertEquals("Off", f.statusOnOffText.getText().toString());
        assertFalse(prefs.getBoolean(N, "toggle_start"));
        assertEquals(BOTH, stopped());

        // A touch that leaves the row before it lifts switches nothing
        long t = SystemClock.uptimeMillis();
        f.generalLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 10, 0));
        // The MOVE to y -50 carries the pointer above the row, so the release happens outside it
        // and no click fires.
        f.generalLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 20, -50, 0));
        f.generalLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 20, -50, 0));
        idle(1000);
        assertFalse(f.startToggle.isChecked());

        // Destroying the activity while the bar is off still stops both services and starts none.
        c.pause().stop().destroy();
        assertEquals(BOTH, stopped());
        assertTrue(started().isEmpty());

        // On when leaving: both are stopped and started again
        c = Robolectric.buildActivity(MainActivity.class).setup();
        tap(home(c.get()).generalLayout, 20);
        assertTrue(prefs.getBoolean(N, "toggle_start"));
        // Empties the starts caused by the tap, so the checks after destroy count only what
        // leaving does.
        started();
        c.pause().stop().destroy();
        assertEquals(BOTH, stopped());
        assertEquals(BOTH, started());
    }

    @Test
    public void positionRowShowsRadiosAndWidthBarWhichSaveAndRestartTheService() {
        HomeFragment f = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Idling 500 ms runs the row's delayed work before the detail panel's visibility is read.
        f.positionLayout.performClick();
        idle(500);
        assertEquals(View.VISIBLE, f.positionDetailLayout.getVisibility());
        // Both queues are emptied so only the radio's restart is counted below.
        stopped();
        started();

        f.rightRadio.performClick();
        // The right radio is stored as position 3. Changing it restarts only the status bar
        // service.
        assertEquals(3, prefs.getInt(N, "radGroup_positionCustom"));
        assertEquals(f.getString(R.string.tv_right), f.positionDetailText.getText().toString());
        assertEquals(BAR, stopped());
        assertEquals(BAR, started());

        // The tap lands a quarter of the way along the bar. The check takes a range, above 0 and
        // below half of max, instead of an exact value, and the saved width must equal the
        // progress shown.
        tap(f.widthSeekBar, f.widthSeekBar.getWidth() / 4f);
        int width = f.widthSeekBar.getProgress();
        assertTrue(width > 0 && width < f.widthSeekBar.getMax() / 2);
        assertEquals(width, prefs.getInt(N, "seekBar_widthCustom"));
        assertEquals(BAR, stopped());
        assertEquals(BAR, started());

        // The position switch collapses the panel again.
        f.positionToggle.performClick();
        assertEquals(View.GONE, f.positionDetailLayout.getVisibility());
    }

    @Test
    public void languagePickIsSavedAndAppliedOkRestartsInItCancelPutsSpinnerBack() {
        prefs.putBoolean(N, "DeviceAdmin", true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment f = home(a);
        // Spinner position 3 is "de". The "An" check shows the app's resources are switched to
        // German at once, before the dialog is answered.
        f.languageSpinner.setSelection(3);
        idle(100);
        assertEquals("de", prefs.getString(N, "Language"));
        assertEquals(3, prefs.getInt(N, "Spinner_Select_language"));
        assertEquals("An", a.getString(R.string.tv_on));
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());

        // Cancelling closes the dialog and puts back position 0, the "en" code and English
        // strings. assertSame below confirms that moving the spinner back to 0 opens no new
        // dialog.
        asked.findViewById(R.id.bt_canclePro).performClick();
        idle(100);
        assertFalse(asked.isShowing());
        assertEquals(0, f.languageSpinner.getSelectedItemPosition());
        assertEquals(0, prefs.getInt(N, "Spinner_Select_language"));
        assertSame(asked, ShadowDialog.getLatestDialog());
        assertEquals("en", prefs.getString(N, "Language"));
        assertEquals("On", a.getString(R.string.tv_on));

        f.languageSpinner.setSelection(3);
        idle(100);
        // Picking German again opens a fresh dialog instance, not the old one shown again.
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(asked, again);
        // The confirm button finishes this activity and queues a MainActivity restart. That intent
        // is then used to build a new instance, which shows German text ("Aus",
        // "Schnelleinstellungen").
        again.findViewById(R.id.bt_upgradePro).performClick();
        assertTrue(a.isFinishing());
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        HomeFragment f2 = home(Robolectric.buildActivity(MainActivity.class, restart).setup().get());
        assertEquals("Aus", f2.statusOnOffText.getText().toString());
        assertEquals("Schnelleinstellungen", HomeFragment.tapDetailText.getText().toString());
    }

    @Test
    public void optionsNotificationVibrateAndStartOnBoot() {
        HomeFragment f = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Each click on the notice row flips chk_showNotice and posts or cancels the notification
        // under NOTIFICATION_ID.
        f.noticeLayout.performClick();
        assertTrue(prefs.getBoolean(N, "chk_showNotice"));
        assertNotNull(shadowOf(nm).getNotification(NotificationHelper.NOTIFICATION_ID));
        f.noticeLayout.performClick();
        assertFalse(prefs.getBoolean(N, "chk_showNotice"));
        assertNull(shadowOf(nm).getNotification(NotificationHelper.NOTIFICATION_ID));

        f.vibratorLayout.performClick();
        assertTrue(prefs.getBoolean(N, "chk_vibrator"));
        // Turning vibration on gives a 50 ms vibration as feedback.
        assertEquals(50, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());

        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // Turns the status bar on, then empties both queues so the notice click's effect is seen
        // alone.
        f.startToggle.performClick();
        started();
        stopped();
        f.noticeLayout.performClick(); // with the status bar on, both services go on running
        assertEquals(BOTH, started());
        assertTrue(stopped().isEmpty());
        // With chk_startOnBoot off, a boot broadcast starts nothing.
        new ReceiverBootComplete().onReceive(app, boot);
        assertTrue(started().isEmpty());
        f.startOnBootLayout.performClick();
        assertTrue(prefs.getBoolean(N, "chk_startOnBoot"));
        // With start-on-boot and the status bar both on, a boot broadcast starts both services.
        new ReceiverBootComplete().onReceive(app, boot);
        assertEquals(BOTH, started());
        f.startToggle.performClick();
        // With the status bar off, boot starts nothing even though start-on-boot is still saved,
        // so both flags are needed.
        new ReceiverBootComplete().onReceive(app, boot);
        assertTrue(started().isEmpty());
    }

    @Test
    public void defaultSetupOkRestoresDefaultFunctionsAndClearsPickedApps() {
        // Sets a launch-apps tap with a picked app, kept in a preferences file named after the
        // gesture, plus non-default swipe functions. Default setup must overwrite all of them.
        prefs.putString(N, PreferenceHelper.tapAction, PreferenceHelper.launchAppsAction);
        prefs.putString(PreferenceHelper.tapAction, "AppName", "Maps");
        prefs.putString(PreferenceHelper.tapAction, "PackageName", "com.maps");
        prefs.putString(N, PreferenceHelper.swipeDownAction, "Screenshot");
        prefs.putString(N, PreferenceHelper.swipeLeftAction, PreferenceHelper.noneAction);
        HomeFragment f = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        f.defaultSetupButton.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // bt_upgradePro is this dialog's confirm button.
        d.findViewById(R.id.bt_upgradePro).performClick();

        String[][] defaults = {{PreferenceHelper.tapAction, "Quick Setting"}, {PreferenceHelper.swipeDownAction, "Recent Apps"},
                {PreferenceHelper.swipeRightAction, "Phone Setting"}, {PreferenceHelper.swipeLeftAction, "Back To Home"},
                {PreferenceHelper.longPressAction, "Search App"}, {PreferenceHelper.doubleTapAction, "Screen Off"}};
        for (String[] g : defaults) assertEquals(g[1], prefs.getString(N, g[0]));
        // The picked app's name and package are reset to empty strings, not just left behind.
        assertEquals("", prefs.getString(PreferenceHelper.tapAction, "AppName"));
        assertEquals("", prefs.getString(PreferenceHelper.tapAction, "PackageName"));
        assertEquals(f.getString(R.string.tv_quickSetting), HomeFragment.tapDetailText.getText().toString());
        assertEquals(f.getString(R.string.tv_backHomeScreen), HomeFragment.swipeLeftDetailText.getText().toString());
        // The toast uses a custom view, so its text is read from R.id.tv_toast.
        assertEquals("Default Setup Done",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());
        assertFalse(d.isShowing());
    }

    @Test
    public void uninstallOkRemovesDeviceAdminAndAsksToDeleteThePackage() {
        // Admin is marked active both in the saved flag and in DevicePolicyManager.
        prefs.putBoolean(N, "DeviceAdmin", true);
        DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
        ComponentName admin = new ComponentName(app, Device_Admin.class);
        shadowOf(dpm).setActiveAdmin(admin);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        home(a).uninstallButton.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.bt_upgradePro).performClick();

        // Confirming removes the device admin and then asks the system to delete the app's own
        // package.
        assertFalse(dpm.isAdminActive(admin));
        Intent delete = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.elroren.smartstatusbar", delete.getDataString());
        assertFalse(d.isShowing());
    }

    @Test
    public void toolbarButtonOpensThenClosesTheDrawer() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        View button = null;
        // The loop keeps the last ImageButton child of the toolbar, which is taken to be the
        // navigation button.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) button = toolbar.getChildAt(i);

        button.performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // While the drawer is open, the button's description switches to drawer_close and the
        // toolbar is dimmed to half alpha.
        assertEquals(a.getString(R.string.drawer_close), toolbar.getNavigationContentDescription());
        assertEquals(0.5f, toolbar.getAlpha(), 0.01f);

        button.performClick();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(a.getString(R.string.drawer_open), toolbar.getNavigationContentDescription());
        assertEquals(1f, toolbar.getAlpha(), 0.01f);
    }

    /**
     * Runs 100 frames of 16 ms (1.6 s in total) and calls computeScroll on each, so the drawer's
     * settling animation reaches its end. It then empties any remaining looper tasks.
     */
    static void slide(DrawerLayout drawer) {
        for (int i = 0; i < 100; i++) {
            idle(16);
            drawer.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
