/*
 * Runs CustomizeActivity, AppPicker and AnimActivity under Robolectric and checks what they show,
 * save and finish. open starts the customize screen for one gesture name, given as the "action"
 * extra. Saved choices are read back through PreferenceHelper on the same application.
 * CustomizeActivity.action and pendingAppPick are static, so tests set them directly and their
 * values outlast a single screen.
 */
package com.elroren.smartstatusbar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elroren.smartstatusbar.Anim.AnimActivity;
import com.elroren.smartstatusbar.FloatingApps.appPicker.AppPicker;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The rules that customizing, app picking and the animation rest on: CustomizeActivity's paths, AppPicker's gesture index, AnimActivity's type 0. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceHelper prefs = new PreferenceHelper(app);

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its
     * views are laid out before a test touches them.
     */
    private CustomizeActivity open(String action) {
        Intent intent = new Intent(app, CustomizeActivity.class).putExtra("action", action);
        return Robolectric.buildActivity(CustomizeActivity.class, intent).setup().get();
    }

    @Test
    public void actionIndexFollowsArrAction() {
        // getActionIndex follows CustomizeActivity.action: each gesture gives its position in
        // arrAction, so the first gives 0 and the second 1, and a name the array lacks gives -1.
        String[] actions = app.getResources().getStringArray(R.array.arrAction);
        for (int i = 0; i < actions.length; i++) {
            CustomizeActivity.action = actions[i];
            assertEquals(actions[i], i, new AppPicker(app).getActionIndex());
        }
        CustomizeActivity.action = "Pinch";
        assertEquals(-1, new AppPicker(app).getActionIndex());
    }

    @Test
    public void openingShowsSavedFunctionAndApp() {
        // The function goes in the main file under the gesture's name, and the app name goes in a
        // file named after the gesture.
        prefs.putString(PreferenceHelper.prefsName, "Double Tap", PreferenceHelper.launchAppsAction);
        prefs.putString("Double Tap", "AppName", "Notes");
        CustomizeActivity screen = open("Double Tap");
        // Row 8 of the function list is launch apps, so the saved function shows checked.
        assertEquals(8, ((ListView) screen.findViewById(R.id.lv_functions)).getCheckedItemPosition());
        assertEquals("Notes", ((TextView) screen.findViewById(R.id.tv_customizeAppName)).getText().toString());

        screen = open("Swipe Right"); // nothing saved yet
        // With nothing saved, no row is checked and the app label falls back to the choose-app
        // text.
        assertEquals(ListView.INVALID_POSITION, ((ListView) screen.findViewById(R.id.lv_functions)).getCheckedItemPosition());
        assertEquals(app.getString(R.string.tv_chooseApp),
                ((TextView) screen.findViewById(R.id.tv_customizeAppName)).getText().toString());
    }

    private boolean pickerShown() {
        // Idling runs work posted to the main looper, such as showing the picker once the apps are
        // loaded.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.gridView_showApps) != null;
    }

    @Test
    public void launchAppsWaitsForAnAppPick() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // LoadAppsTask's background work inline
        CustomizeActivity screen = open("Long Press");
        ListView list = screen.findViewById(R.id.lv_functions);
        list.performItemClick(list.getChildAt(8), 8, 8); // "Launch apps"
        assertTrue(pickerShown());
        assertFalse(screen.isFinishing());
        // Choosing launch apps alone saves nothing, so the gesture's key still reads the empty
        // default.
        assertEquals("", prefs.getString(PreferenceHelper.prefsName, "Long Press"));

        screen = open("Long Press");
        // Forgetting earlier dialogs makes pickerShown prove that this tap opened a new picker.
        ShadowDialog.reset();
        screen.findViewById(R.id.layout_showApps).performClick(); // no app picked yet
        assertTrue(pickerShown());
        assertFalse(screen.isFinishing());
        assertEquals("", prefs.getString(PreferenceHelper.prefsName, "Long Press"));

        // With an app marked as picked, the same tap saves the function, closes the screen and
        // clears the static flag, so the flag does not carry into later screens.
        CustomizeActivity.pendingAppPick = true; // as AppClickListener sets it
        screen.findViewById(R.id.layout_showApps).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(CustomizeActivity.pendingAppPick);
        assertEquals(PreferenceHelper.launchAppsAction, prefs.getString(PreferenceHelper.prefsName, "Long Press"));
    }

    @Test
    public void touchOutsidePanelCloses() {
        CustomizeActivity screen = open("Tap");
        View root = screen.findViewById(R.id.layout_customizeRoot);
        View panel = screen.findViewById(R.id.layout_customizePanel);
        // Panel offsets are used as root coordinates. A touch 5 px inside the panel's corner keeps
        // the screen open. A touch at half the panel's top, e.g. y 200 for a top of 400, lies
        // above the panel and closes the screen, which is why the top must be above 0.
        assertTrue(panel.getTop() > 0);
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, panel.getLeft() + 5, panel.getTop() + 5, 0));
        assertFalse(screen.isFinishing());
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, panel.getTop() / 2f, 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void animTypeNonePlaysNothingButStillCloses() {
        long t0 = SystemClock.uptimeMillis();
        AnimActivity screen = Robolectric.buildActivity(AnimActivity.class).setup().get();
        ImageView image = screen.findViewById(R.id.img_anim);
        assertNull(image.getAnimation());
        assertEquals(View.VISIBLE, image.getVisibility());
        // The 900 ms close delay counts from before the build. Subtracting the time setup already
        // used idles exactly to t0 + 899, e.g. 869 ms if setup took 30 ms. One more millisecond
        // then finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(t0 + 899 - SystemClock.uptimeMillis()));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(screen.isFinishing());
    }
}
