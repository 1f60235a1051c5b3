/*
 * Checks that the floating overlay service lays out its bar from saved settings and turns each
 * touch gesture into the activity its saved function names. The test saves preferences, registers
 * launcher activities for the "Launch Apps" gestures and starts the service. It then takes the bar
 * from the window manager and sends touch events to its floating image through touch() and
 * swipe(). Those helpers share target and downTime, so every gesture must begin with an
 * ACTION_DOWN at offset 0. After each gesture, next() runs pending main-looper work and takes the
 * one activity that was started.
 */
package com.elroren.smartstatusbar.SmartServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.elroren.smartstatusbar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SmartStatusBarServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private View target;

    // The overlay takes the saved width and position; each gesture runs its own saved function.
    @Test
    public void overlayRunsTheFunctionSavedForEachGesture() {
        // Width 300 of a 1080 screen and position choice 2 must give the width and top-left
        // gravity asserted below; three gestures get built-in functions here, and the loop gives
        // the other three "Launch Apps".
        SharedPreferences.Editor prefs = app.getSharedPreferences("SmartStatusBar", Context.MODE_PRIVATE).edit()
                .putInt("seekBar_widthCustom", 300).putInt("str_ScreenWidth", 1080).putInt("radGroup_positionCustom", 2)
                .putString("Tap", "Back To Home").putString("Double Tap", "Search App")
                .putString("Swipe Right", "Phone Setting");
        // Each launching gesture has its own preferences file, named after the gesture, holding a
        // package; "Long Press" gives "app.longpress". A MAIN/LAUNCHER activity is registered so
        // the package manager can resolve a launch intent for that package.
        for (String gesture : new String[]{"Swipe Down", "Swipe Left", "Long Press"}) {
            prefs.putString(gesture, "Launch Apps");
            String pkg = "app." + gesture.replace(" ", "").toLowerCase();
            app.getSharedPreferences(gesture, Context.MODE_PRIVATE).edit().putString("PackageName", pkg).commit();
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        }
        prefs.commit();

        // get(0) takes the first view added to the window manager, which the test expects to be
        // the bar.
        Robolectric.buildService(SmartStatusBarService.class).create().startCommand(0, 1);
        View bar = ((ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE))).getViews().get(0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) bar.getLayoutParams();
        assertEquals(300, params.width);
        assertEquals(Gravity.TOP | Gravity.LEFT, params.gravity);
        target = bar.findViewById(R.id.img_floating);

        touch(MotionEvent.ACTION_DOWN, 0, 100, 10); // tap
        touch(MotionEvent.ACTION_UP, 50, 100, 10);
        Intent home = next();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        // The second down has offset 130, not 0, so it keeps the first tap's downTime and is sent
        // 130 ms after it.
        touch(MotionEvent.ACTION_DOWN, 0, 100, 10); // double tap
        touch(MotionEvent.ACTION_UP, 30, 100, 10);
        touch(MotionEvent.ACTION_DOWN, 130, 100, 10);
        touch(MotionEvent.ACTION_UP, 160, 100, 10);
        assertEquals(Intent.ACTION_WEB_SEARCH, next().getAction());

        // Held 900 ms in one place, with no move events.
        touch(MotionEvent.ACTION_DOWN, 0, 100, 10); // long press
        touch(MotionEvent.ACTION_UP, 900, 100, 10);
        assertEquals("app.longpress", next().getComponent().getPackageName());

        // Moves 200 px down; the next two move 200 px left and 200 px right at the same height.
        swipe(100, 10, 100, 210);
        assertEquals("app.swipedown", next().getComponent().getPackageName());
        swipe(300, 10, 100, 10);
        assertEquals("app.swipeleft", next().getComponent().getPackageName());
        swipe(100, 10, 300, 10);
        assertEquals(Settings.ACTION_SETTINGS, next().getAction());
        // Null here means that each gesture started exactly one activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Set by each ACTION_DOWN at offset 0; every later event in the gesture is timed from it.
     */
    private long downTime;

    // Sends one event at downTime + offset (the clock is moved there first).
    private void touch(int action, long offset, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN && offset == 0) downTime = now;
        long at = downTime + offset;
        // Idling the main looper moves the clock forward and also runs callbacks that fall due on
        // the way. The clock is never moved back, so offsets must grow within a gesture; an UP at
        // offset 50 idles 50 ms past the down.
        if (at > now) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(at - now));
        MotionEvent e = MotionEvent.obtain(downTime, at, action, x, y, 0);
        target.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Four moves 10 ms apart, each a quarter of the way, then the up at 45 ms; swipe(100, 10, 100,
     * 210) moves through y = 60, 110, 160 and 210.
     */
    private void swipe(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, 0, x1, y1);
        for (int i = 1; i <= 4; i++) {
            touch(MotionEvent.ACTION_MOVE, 10 * i, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
        }
        touch(MotionEvent.ACTION_UP, 45, x2, y2);
    }

    // Lets pending gesture callbacks run, then takes the activity they started.
    private Intent next() {
        // Runs any callback posted up to a second ahead, so a gesture decided on a timer has
        // started its activity before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(app).getNextStartedActivity();
    }
}
