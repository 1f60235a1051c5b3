/*
 * Hosts a search box in the action bar that is wired to the platform search service. It prefers a
 * global searchable whose suggestion authority starts with "applications". onCreate sets the
 * layout and the slide-in transition and makes touches on the background finish the activity.
 * onCreateOptionsMenu inflates the menu, fetches the SearchView and hands it to configureSearch,
 * then opens the field. Submitting a query, leaving for another task or touching the background
 * all lead to finish, which plays the slide-out transition.
 */
package com.elroren.smartstatusbar.FloatingApps.SearchApps;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.elroren.smartstatusbar.R;
import com.elroren.smartstatusbar.SmartServices.SmartStatusBarService;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

import java.util.List;

public class SearchActivity extends FragmentActivity implements SearchView.OnQueryTextListener {

    /**
     * Assigned in onCreateOptionsMenu before configureSearch is called; configureSearch
     * dereferences it.
     */
    private SearchView searchView;
    private RelativeLayout layout;
    private Intent serviceIntent;
    private PreferenceHelper settings;


    /**
     * Sets how the item is shown, then picks the searchable config. Errors from the search service
     * are only logged, and the query listener is still attached after the try block.
     */
    private void configureSearch(MenuItem menuitem) {
        try {
            // With shouldIconify returning false, as here, the item is forced into the bar with
            // SHOW_AS_ACTION_ALWAYS; a subclass can return true to start it iconified instead.
            if (shouldIconify())
                searchView.setIconifiedByDefault(true);
            else
                menuitem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            if (searchManager != null) {
                List<SearchableInfo> globalSearchables = searchManager.getSearchablesInGlobalSearch();
                // The fallback is this activity's own searchable, which is null if the manifest
                // declares none.
                SearchableInfo searchableinfo = searchManager.getSearchableInfo(getComponentName());
                // Use the last global searchable whose suggestions come from "applications", else this activity's own
                for (SearchableInfo info : globalSearchables) {
                    if (info.getSuggestAuthority() != null && info.getSuggestAuthority().startsWith("applications"))
                        searchableinfo = info;
                }
                searchView.setSearchableInfo(searchableinfo);
            }
        } catch (Exception e1) {
            // getMessage() can be null, which Log.e does not take.
            Log.e("Error_s", String.valueOf(e1.getMessage()));
        }
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false lets the SearchView carry out its default submit before this screen
        // closes.
        finish();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves suggestion handling to the SearchView.
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish so the slide replaces the default exit animation; the same
        // resource serves as both enter and exit.
        overridePendingTransition(R.anim.left_to_right, R.anim.left_to_right);
    }

    /**
     * Hook for subclasses; the false returned here keeps the search item always shown.
     */
    protected boolean shouldIconify() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getActionBar().setDisplayHomeAsUpEnabled(false);
        getActionBar().setDisplayShowTitleEnabled(false);

        // Entry slide from right to left; finish plays the left-to-right slide.
        overridePendingTransition(R.anim.right_to_left, R.anim.right_to_left);
        settings = new PreferenceHelper(this);
        serviceIntent = new Intent(this, SmartStatusBarService.class);
        layout = (RelativeLayout)findViewById(R.id.layout_searchActivity);
        // Any touch on the background layout closes the activity.
        layout.setOnTouchListener(new TouchFinishListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem search = menu.findItem(R.id.search);

        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        configureSearch(search);
        // Opens the text field at once so the user can type without first tapping the icon.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(true);
        searchView.setQueryHint("Search Apps");
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onUserLeaveHint() {
        // Closes the screen as soon as the user leaves for another task, for example by pressing
        // home.
        finish();
        super.onUserLeaveHint();
    }

}
