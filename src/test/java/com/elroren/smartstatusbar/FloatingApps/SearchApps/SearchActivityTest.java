/*
 * Checks the search screen from start to finish. The intent that SystemActions.openWebSearch
 * starts must resolve to SearchActivity. That same intent then launches two separate instances of
 * the activity. The first instance is closed by submitting a query to the SearchView held in the
 * window's action bar. The second is closed by a touch sent to its root layout.
 */
package com.elroren.smartstatusbar.FloatingApps.SearchApps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.SearchView;
import android.widget.Toolbar;

import com.elroren.smartstatusbar.FloatingApps.SystemActions;
import com.elroren.smartstatusbar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    // The "Search app" function opens SearchActivity; a submitted query or a touch outside
    // the search view closes it.
    @Test
    public void searchScreenOpensAndClosesOnSubmitOrTouch() {
        Application app = RuntimeEnvironment.getApplication();
        // openWebSearch starts its activity from the application context, so the intent is read
        // back from the application's shadow and not from an activity.
        new SystemActions(app).openWebSearch();
        Intent search = shadowOf(app).getNextStartedActivity();
        // Resolving through the package manager works whether the intent names its component or is
        // matched by manifest filters.
        assertEquals(SearchActivity.class.getName(),
                app.getPackageManager().resolveActivity(search, 0).activityInfo.name);

        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        // Runs any work that setup posted to the main looper before the action bar's menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The search view is the menu's action view in the action bar (a platform Toolbar).
        Toolbar bar = screen.getWindow().getDecorView().findViewById(
                Resources.getSystem().getIdentifier("action_bar", "id", "android"));
        SearchView view = (SearchView) bar.getMenu().findItem(R.id.search).getActionView();
        assertFalse(screen.isFinishing());
        // Passing true submits the query, so the submit handling runs, not just a text change.
        view.setQuery("maps", true);
        assertTrue(screen.isFinishing());

        screen = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        // A single ACTION_DOWN at (10, 400) with no matching UP is enough to finish this second
        // instance.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0);
        screen.findViewById(R.id.layout_searchActivity).dispatchTouchEvent(touch);
        assertTrue(screen.isFinishing());
    }
}
