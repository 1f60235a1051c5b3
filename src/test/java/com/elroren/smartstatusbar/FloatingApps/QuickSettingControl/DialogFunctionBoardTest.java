/*
 * Opens the quick-settings board through SystemActions.openQuickSettings. Each control must
 * reflect and change system state held in Robolectric's shadows for Wi-Fi, Settings, audio,
 * Bluetooth, camera and app ops. The board is reached through the static
 * DialogFunctionBoard.dialog, which t() reads, so every lookup hits the board opened last. The two
 * nested shadows make adding a system-type window and writing global settings fail as Android
 * does, and they apply only to the test that names them in @Config. Restart and power-off are
 * checked through the lines found in target/su.log.
 */
package com.elroren.smartstatusbar.FloatingApps.QuickSettingControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerImpl;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elroren.smartstatusbar.FloatingApps.SystemActions;
import com.elroren.smartstatusbar.R;
import com.elroren.smartstatusbar.TrackingActivity;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogFunctionBoardTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    // The "Quick Setting" function opens the board; each control shows and changes its state.
    @Test
    public void quickSettingsShowAndChangeTheSystemState() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // This is the starting state the toggles and bars are checked against: Wi-Fi and
        // auto-rotate on, manual brightness at 100, and music volume 5.
        wifi.setWifiEnabled(true);
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        PreferenceHelper prefs = new PreferenceHelper(app);
        // putInt takes the value before the key, unlike putString; 6 is the volume the sound
        // toggle later restores.
        prefs.putInt(PreferenceHelper.prefsName, 6, "toggle_sound"); // saved by the last bar release
        // Timer index 1 must come back as the spinner's selection.
        prefs.putInt(PreferenceHelper.prefsName, 1, "timeOut");

        new SystemActions(app).openQuickSettings();
        assertTrue(DialogFunctionBoard.dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling lets the window lay out, the board's decor width must equal the display
        // width.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels,
                DialogFunctionBoard.dialog.getWindow().getDecorView().getWidth()); // screen-wide
        assertTrue(t(R.id.toggle_wifi).isChecked() && t(R.id.toggle_rotate).isChecked() && t(R.id.toggle_sound).isChecked());
        assertFalse(t(R.id.toggle_airPlane).isChecked() || t(R.id.toggle_autoBrightness).isChecked()
                || t(R.id.toggle_mute).isChecked() || t(R.id.toggle_vibrate).isChecked());
        // Bluetooth is not forced either way, so the toggle must match whatever the adapter
        // reports and later flip it.
        boolean bluetoothOn = BluetoothAdapter.getDefaultAdapter().isEnabled();
        assertEquals(bluetoothOn, t(R.id.toggle_bluetooth).isChecked());
        SeekBar brightness = DialogFunctionBoard.dialog.findViewById(R.id.seekBarBrightness);
        SeekBar volume = DialogFunctionBoard.dialog.findViewById(R.id.seekBarSound);
        assertEquals(100, brightness.getProgress());
        assertEquals(5, volume.getProgress());

        longPress(t(R.id.toggle_wifi)); // opens the Wi-Fi settings and leaves Wi-Fi as it is
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(wifi.isWifiEnabled() && t(R.id.toggle_wifi).isChecked());
        t(R.id.toggle_wifi).performClick();
        assertFalse(wifi.isWifiEnabled());
        t(R.id.toggle_rotate).performClick();
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION));
        t(R.id.toggle_airPlane).performClick();
        assertEquals(1, Settings.Global.getInt(resolver, Settings.Global.AIRPLANE_MODE_ON));
        boolean data = t(R.id.toggle_data).isChecked();
        t(R.id.toggle_data).performClick(); // the hidden data switch is gone: data stays as it is
        assertEquals(data, t(R.id.toggle_data).isChecked());
        t(R.id.toggle_autoBrightness).performClick();
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));
        t(R.id.toggle_mute).performClick();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        t(R.id.toggle_vibrate).performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        t(R.id.toggle_vibrate).performClick();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        t(R.id.toggle_bluetooth).performClick();
        assertEquals(!bluetoothOn, BluetoothAdapter.getDefaultAdapter().isEnabled());
        // The flash toggle's click listener is the board itself, which exposes the camera and
        // flashOn fields checked below.
        DialogFunctionBoard menu = (DialogFunctionBoard) shadowOf(t(R.id.toggle_flash)).getOnClickListener();
        assertNull(menu.camera); // released again once the board showed
        // The first tap opens the camera and turns the torch on; the second tap turns it off.
        t(R.id.toggle_flash).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, menu.camera.getParameters().getFlashMode());
        t(R.id.toggle_flash).performClick();
        assertFalse(menu.flashOn);

        // SeekBar.setProgress reports fromUser as false, yet the board must still write brightness
        // and volume straight through.
        brightness.setProgress(200);
        assertEquals(200, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        volume.setProgress(7);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Muting sets the music volume to 0. Unmuting restores 6, the saved value, not the 7 set
        // just above.
        t(R.id.toggle_sound).performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        t(R.id.toggle_sound).performClick();
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        Spinner timer = DialogFunctionBoard.dialog.findViewById(R.id.spinner_timer_brightness);
        assertEquals(1, timer.getSelectedItemPosition());
        // Index 3 maps to 120000 ms. The spinner's selection callback runs from the looper, hence
        // the idle, and the choice is saved as timeOut.
        timer.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(120000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(3, prefs.getInt(PreferenceHelper.prefsName, "timeOut"));
    }

    // Restart and power off ask first; only OK runs the command through su.
    @Test
    public void restartAndPowerOffAskThenRunThroughSu() throws Exception {
        // The su command resolves through PATH, so the test first requires stubs/bin to be
        // searched before any other directory.
        assertTrue(System.getenv("PATH").startsWith(new File("stubs/bin").getAbsolutePath()));
        // target/su.log keeps lines from earlier tests and runs, so counts are taken relative to
        // its length here.
        int before = suLog().size();
        new SystemActions(app).openQuickSettings();
        DialogFunctionBoard.dialog.findViewById(R.id.bt_restartDevice).performClick();
        // Tapping restart closes the board and shows a confirmation dialog in its place.
        assertFalse(DialogFunctionBoard.dialog.isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.tv_restartTitle), ((TextView) ask.findViewById(R.id.tv_dialog_title)).getText().toString());
        // bt_upgradePro is the confirming button of the shared dialog layout. The command is not
        // logged at once, but within 20 ms of main-looper time.
        ask.findViewById(R.id.bt_upgradePro).performClick();
        assertEquals(before, suLog().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals("reboot", suLog().get(before));

        new SystemActions(app).openQuickSettings();
        DialogFunctionBoard.dialog.findViewById(R.id.bt_PowerOffDevice).performClick();
        ask = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.tv_PowerOffTitle), ((TextView) ask.findViewById(R.id.tv_dialog_title)).getText().toString());
        // Showing the power-off question logs nothing beyond the earlier reboot.
        assertEquals(before + 1, suLog().size());
        ask.findViewById(R.id.bt_upgradePro).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(List.of("reboot", "reboot -p"), suLog().subList(before, suLog().size()));
    }

    // setScreenTimeout: the timer index picks the timeout; an index out of range gives 15 s.
    @Test
    public void screenTimeoutTable() throws Exception {
        DialogFunctionBoard menu = new DialogFunctionBoard(app);
        // Indexes 0 to 6 give 15 s, 30 s, 1 min, 2 min, 5 min, 10 min and 30 min. Index 7 lies
        // past the table and falls back to 15000.
        int[] millis = {15000, 30000, 60000, 120000, 300000, 600000, 1800000, 15000};
        for (int index = 0; index < millis.length; index++) {
            menu.setScreenTimeout(index);
            assertEquals(millis[index], Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT));
        }
    }

    // Android refuses the board's window without overlay drawing, and an app's airplane-mode write.
    @Test
    @Config(shadows = {OverlayRefusingWindowManager.class, RefusedGlobalSettings.class})
    public void refusedWindowOpensSetupAndRefusedAirplaneWriteShowsTheModeAsItStands() {
        // With no overlay grant set yet, the board's window is refused and stays detached, and
        // TrackingActivity is started instead.
        new SystemActions(app).openQuickSettings();
        assertFalse(DialogFunctionBoard.dialog.getWindow().getDecorView().isAttachedToWindow());
        assertEquals(TrackingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With the grant, the board shows, but the airplane write throws under
        // RefusedGlobalSettings, so the toggle must fall back to the mode as it stands, which is
        // off.
        ShadowSettings.setCanDrawOverlays(true);
        new SystemActions(app).openQuickSettings();
        t(R.id.toggle_airPlane).performClick();
        assertFalse(t(R.id.toggle_airPlane).isChecked());
    }

    // A Wi-Fi-only device without Bluetooth: the board opens; data and Bluetooth stay off.
    @Test
    public void boardWithoutMobileNetworkOrBluetooth() {
        // Removing the mobile network info and Bluetooth support must not stop the board from
        // opening.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        new SystemActions(app).openQuickSettings();
        assertTrue(DialogFunctionBoard.dialog.isShowing());
        assertFalse(t(R.id.toggle_data).isChecked());
        // A tap on Bluetooth with no supported adapter leaves the toggle unchecked.
        t(R.id.toggle_bluetooth).performClick();
        assertFalse(t(R.id.toggle_bluetooth).isChecked());
    }

    // Brightness and timeout writes rest on the grant made on the system's modify-settings screen.
    @Test
    public void writeSettingsGrantIsTheOneMadeOnTheSystemScreen() {
        DialogFunctionBoard menu = new DialogFunctionBoard(app);
        // hasWriteSettingsPermission must follow the app-op mode for this uid and package:
        // MODE_ALLOWED gives true and MODE_ERRORED gives false.
        ShadowAppOpsManager ops = shadowOf(app.getSystemService(AppOpsManager.class));
        ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(menu.hasWriteSettingsPermission());
        ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(menu.hasWriteSettingsPermission());
    }

    /** Android's window manager: a window over other apps needs overlay drawing. */
    @Implements(value = WindowManagerImpl.class, isInAndroidSdk = false)
    public static class OverlayRefusingWindowManager extends ShadowWindowManagerImpl {
        @Implementation
        @Override
        public void addView(View view, ViewGroup.LayoutParams params) {
            int type = ((WindowManager.LayoutParams) params).type;
            // Only system window types, from FIRST_SYSTEM_WINDOW (2000) up, need the grant. For
            // example, TYPE_APPLICATION_OVERLAY (2038) is refused while overlays are off, while an
            // application window goes through.
            if (type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW && !Settings.canDrawOverlays(view.getContext())) {
                throw new WindowManager.BadTokenException("permission denied for window type " + type);
            }
            // Allowed windows are recorded as the stock shadow records them, so getViews still
            // lists them.
            super.addView(view, params);
        }
    }

    /** Android from API 17 on: an app without WRITE_SECURE_SETTINGS may not write global settings. */
    @Implements(Settings.Global.class)
    public static class RefusedGlobalSettings extends ShadowSettings.ShadowGlobal {
        @Implementation
        protected static boolean putString(ContentResolver resolver, String name, String value) {
            // Every Settings.Global.putString call throws, whatever the setting name.
            throw new SecurityException("Permission denial: writing to settings requires WRITE_SECURE_SETTINGS");
        }
    }

    private static void longPress(View v) {
        // The down event starts the long-press timer. Idling 200 ms past the system long-press
        // timeout fires the long click, and the up event, with the later time, ends the press.
        long start = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        v.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // Running posted work here means anything the view queues on release has happened before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ToggleButton t(int id) {
        // Reads the static dialog, so it works only after openQuickSettings has shown a board.
        return DialogFunctionBoard.dialog.findViewById(id);
    }

    private static List<String> suLog() throws Exception {
        File log = new File("target/su.log");
        // A missing log gives an empty list, so before is 0 on a first run.
        return log.exists() ? Files.readAllLines(log.toPath()) : Collections.<String>emptyList();
    }
}
