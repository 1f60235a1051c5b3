/*
 * Robolectric tests that walk user flows from the home screen, each checking what lands in
 * preferences and on screen. All tests share one home ActivityController. click performs a click
 * on a home view and returns the next activity the app started. shown pauses and resumes home
 * before reading a text, so the text reflects preferences saved later. customize opens
 * CustomizeActivity for an intent and clicks one row of its function list.
 */
package com.elroren.smartstatusbar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elroren.smartstatusbar.Anim.AnimActivity;
import com.elroren.smartstatusbar.FloatingApps.QuickSettingControl.DialogFunctionBoard;
import com.elroren.smartstatusbar.FloatingApps.SystemActions;
import com.elroren.smartstatusbar.FloatingApps.shake.ShakeController;
import com.elroren.smartstatusbar.IAPurchase.IAPActivity;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;

/** Customizing a gesture, launching an app, shake and the animation, each from the home screen (MainActivity -> HomeFragment). */
@RunWith(RobolectricTestRunner.class)
public class CustomizeJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Backed by the test application, so values written by the activities under test are read back
     * here.
     */
    private final PreferenceHelper prefs = new PreferenceHelper(app);
    private ActivityController<MainActivity> home;

    @Before
    public void openHome() {
        prefs.putBoolean(PreferenceHelper.prefsName, "DeviceAdmin", true); // no setup screen on top
        // Set before setup so MainActivity already sees the overlay permission when it is created.
        ShadowSettings.setCanDrawOverlays(true);
        home = Robolectric.buildActivity(MainActivity.class).setup();
        // Drops the activities started during setup, so each test's first getNextStartedActivity
        // is the one its own click caused.
        shadowOf(app).clearNextStartedActivities();
    }

    /**
     * Returns null when the click starts no activity, as job9 expects for the animation row, which
     * opens a dialog instead.
     */
    private Intent click(int id) {
        home.get().findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    private String shown(int id) {
        // Cycling home through pause and resume before the read lets the text show values saved
        // after home was first created.
        home.pause().resume();
        return ((TextView) home.get().findViewById(id)).getText().toString();
    }

    private CustomizeActivity customize(Intent intent, int pick) {
        CustomizeActivity screen = Robolectric.buildActivity(CustomizeActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.lv_functions);
        // pick indexes arrFunction; for example, 3 saves "Phone Setting" and finishes, while 8
        // opens AppPicker and saves nothing yet.
        list.performItemClick(list.getChildAt(pick), pick, pick);
        // Runs posted main-looper work, such as the picker dialog, before the caller checks the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void job5_cardOrButtonCustomizesItsGesture() {
        // A button and a card both lead to CustomizeActivity, with the gesture name as the
        // "action" extra.
        assertEquals("Tap", click(R.id.bt_tapCustom).getStringExtra("action"));
        Intent intent = click(R.id.card_view_swipeLeft);
        assertEquals(CustomizeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Swipe Left", intent.getStringExtra("action"));

        // Row 3 stores the raw arrFunction entry under the gesture key, while home shows the
        // localized label for it.
        assertTrue(customize(intent, 3).isFinishing()); // "Phone Setting"
        assertEquals("Phone Setting", prefs.getString(PreferenceHelper.prefsName, "Swipe Left"));
        assertEquals(app.getString(R.string.tv_phoneSetting), shown(R.id.tv_swipeLeftDetail));
    }

    @Test
    public void job6_gestureLaunchesPickedApp() {
        for (String name : new String[] {"Notes", "Camera"}) {
            // Each fake app gets the package com.example. plus its lowercased name and a launcher
            // intent filter, so the picker can list it.
            ComponentName c = new ComponentName("com.example." + name.toLowerCase(), "com.example.Main");
            ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
            info.nonLocalizedLabel = name;
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, filter);
        }
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // LoadAppsTask's background work inline
        CustomizeActivity screen = customize(click(R.id.card_view_tap), 8); // "Launch apps"
        // Row 8 neither saves nor finishes, so the customize screen is still open behind the
        // picker.
        assertFalse(screen.isFinishing());

        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridView_showApps);
        List<String> names = new ArrayList<>(); // as the grid shows them
        for (int i = 0; i < grid.getCount(); i++) {
            // A null convertView gives each index its own freshly bound row, read the same way the
            // grid builds its cells.
            View cell = grid.getAdapter().getView(i, null, grid);
            names.add(((TextView) cell.findViewById(R.id.tv_appName)).getText().toString());
        }
        // Camera must come before Notes, the order of their titles; the names list is printed if
        // the check fails.
        assertTrue(names.toString(), names.indexOf("Camera") >= 0 && names.indexOf("Camera") < names.indexOf("Notes"));
        int notes = names.indexOf("Notes");
        // Picking Notes saves its title and package in the "Tap" file, then the pendingAppPick
        // branch of CustomizeActivity.onClick stores Launch Apps under Tap and finishes.
        grid.performItemClick(grid.getChildAt(notes), notes, notes);

        assertTrue(screen.isFinishing());
        assertEquals("Notes", prefs.getString("Tap", "AppName"));
        assertEquals("com.example.notes", prefs.getString("Tap", "PackageName"));
        assertEquals(PreferenceHelper.launchAppsAction, prefs.getString(PreferenceHelper.prefsName, "Tap"));
        assertEquals("Notes", shown(R.id.tv_tapDetail));

        // launchApp starts the package stored in the gesture's own preference file.
        new SystemActions(app).launchApp(PreferenceHelper.tapAction);
        assertEquals("com.example.notes", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        new SystemActions(app).launchApp(PreferenceHelper.swipeLeftAction); // no app picked: nothing opens
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void job7_shakeIsProAndRunsItsFunction() {
        Intent intent = click(R.id.card_view_shake);
        // Shake is gated: until "isuriv" is true in the main file, its card opens IAPActivity
        // instead of the customize screen.
        assertEquals(IAPActivity.class.getName(), intent.getComponent().getClassName());

        prefs.putBoolean(PreferenceHelper.prefsName, "isuriv", true);
        intent = click(R.id.card_view_shake);
        assertEquals("Shake", intent.getStringExtra("action"));
        // Row 4 saves "Back To Home", so the shake then starts an intent with the home category.
        customize(intent, 4); // "Back To Home"
        assertEquals(app.getString(R.string.tv_backHomeScreen), shown(R.id.tv_shakeDetail));

        new ShakeController(app).performShakeAction();
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        DialogFunctionBoard.dialog = null; // no board shown yet: the first shake opens one
        // Row 6 saves "Quick Setting", which makes the shake show the static
        // DialogFunctionBoard.dialog.
        customize(intent, 6); // "Quick Setting"
        new ShakeController(app).performShakeAction();
        assertTrue(DialogFunctionBoard.dialog.isShowing());
    }

    @Test
    public void job9_animationPickSpeedAndPreview() {
        // The animation row opens a dialog rather than an activity, so click returns null.
        assertNull(click(R.id.layout_anim));
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_anim);
        // Row 3 saves both the animation name under animKey and its index under animSelectKey.
        list.performItemClick(list.getChildAt(3), 3, 3); // "Zoom in"
        assertEquals("Zoom in", prefs.getString(PreferenceHelper.prefsName, PreferenceHelper.animKey));
        assertEquals(3, prefs.getInt(PreferenceHelper.prefsName, PreferenceHelper.animSelectKey));
        assertEquals("Zoom in", shown(R.id.tv_animDetail));

        // drag the speed bar
        SeekBar bar = home.get().findViewById(R.id.seekBar_anim);
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down, move and up, all sharing one time stamp, drag the thumb 40 pixels right from the
        // bar's centre.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f + 40, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() / 2f + 40, y, 0));
        int speed = prefs.getInt(PreferenceHelper.prefsName, PreferenceHelper.seekBarAnimKey);
        // The speed saved under seekBarAnimKey must equal the bar's own progress.
        assertTrue(speed > 0 && speed == bar.getProgress());

        Intent preview = click(R.id.bt_animPreView);
        assertEquals(AnimActivity.class.getName(), preview.getComponent().getClassName());
        // Taken before the preview is created, so the close delay is measured from this moment.
        long t0 = SystemClock.uptimeMillis();
        ActivityController<AnimActivity> screen = Robolectric.buildActivity(AnimActivity.class, preview).create();
        // Fetched right after create, then checked once the activity is resumed and visible.
        Animation played = ((ImageView) screen.get().findViewById(R.id.img_anim)).getAnimation();
        screen.start().postCreate(null).resume().visible();
        assertTrue(played instanceof ScaleAnimation && played.hasStarted()); // "Zoom in"
        // the preview closes itself 900 ms + speed after it opened
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(t0 + 900 + speed - 1 - SystemClock.uptimeMillis()));
        // The clock now stands at t0 + 900 + speed - 1, for example t0 + 949 with speed 50, so the
        // preview is still open; the next millisecond reaches its closing time.
        assertFalse(screen.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(screen.get().isFinishing());
    }
}
