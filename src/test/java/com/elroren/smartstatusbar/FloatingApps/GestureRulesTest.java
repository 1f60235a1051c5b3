/*
 * Calls FloatingGestureListener.onFling and SystemActions.resolvePackageName directly. The shadow
 * application then shows which intents get started for each gesture's saved function.
 */
package com.elroren.smartstatusbar.FloatingApps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.elroren.smartstatusbar.R;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestureRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceHelper prefs = new PreferenceHelper(app);

    // A fling counts only within 50..700 px and above 50 px/s; upward does nothing; horizontal
    // wins on a diagonal.
    @Test
    public void flingLimits() {
        // The two gestures get functions whose launches differ by intent action: settings for a
        // right swipe and web search for a downward one.
        prefs.putString(PreferenceHelper.prefsName, PreferenceHelper.swipeRightAction, "Phone Setting");
        prefs.putString(PreferenceHelper.prefsName, PreferenceHelper.swipeDownAction, "Search App");
        FloatingGestureListener listener = new FloatingGestureListener(
                new FloatingStatusBar(app, LayoutInflater.from(app)));

        // Each of these is refused: 701 px is over the range, exactly 50 px is not yet inside it,
        // 50 px/s is too slow, and the last one moves up.
        listener.onFling(at(0, 0), at(701, 0), 2000, 0);
        listener.onFling(at(0, 0), at(0, 701), 0, 2000);
        listener.onFling(at(0, 0), at(50, 0), 2000, 0);
        listener.onFling(at(0, 0), at(200, 0), 50, 0);
        listener.onFling(at(0, 300), at(0, 0), 0, 2000);
        assertNull(shadowOf(app).getNextStartedActivity());

        // 700 px is still accepted, so the distance range is open at 50 and closed at 700.
        listener.onFling(at(0, 0), at(700, 0), 2000, 0);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // A diagonal of 200 px right and 300 px down still runs the right-swipe function, even
        // though the vertical move is larger.
        listener.onFling(at(0, 0), at(200, 300), 2000, 2000);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        listener.onFling(at(0, 0), at(0, 300), 0, 2000);
        assertEquals(Intent.ACTION_WEB_SEARCH, shadowOf(app).getNextStartedActivity().getAction());
    }

    // Each gesture's picked app is read from that gesture's own file; an unknown name gives "".
    @Test
    public void resolvePackageNameReadsTheGesturesOwnFile() {
        String[] gestures = app.getResources().getStringArray(R.array.arrAction);
        // A distinct package in each gesture's file shows that no gesture reads another gesture's
        // file.
        for (String gesture : gestures) prefs.putString(gesture, "PackageName", "app." + gesture);
        SystemActions actions = new SystemActions(app);
        for (String gesture : gestures) assertEquals("app." + gesture, actions.resolvePackageName(gesture));
        assertEquals("", actions.resolvePackageName("Wink"));
    }

    private static MotionEvent at(float x, float y) {
        // Every event is offset by the same 100 px, so the distances in each call are the x and y
        // passed here.
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100 + x, 100 + y, 0);
    }
}
