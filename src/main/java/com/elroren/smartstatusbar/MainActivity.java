/*
 * Hosts the main screen. On create it applies the saved language, inflates the drawer layout,
 * installs the toolbar as the action bar, wires the navigation drawer fragment and places a
 * HomeFragment in the content container, then sends the user to TrackingActivity if setup
 * permissions are missing. Each setup stage sits in its own try block, so a failure is logged or
 * ignored and the remaining stages still run. On destroy it restarts or stops the two background
 * services according to the saved "toggle_start" flag.
 */
package com.elroren.smartstatusbar;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.elroren.smartstatusbar.CheckFullScreenApps.ServiceCheckFullScreenApps;
import com.elroren.smartstatusbar.SmartServices.SmartStatusBarService;
import com.elroren.smartstatusbar.Utils.LocaleHelper;
import com.elroren.smartstatusbar.feedback.FeedbackManager;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

public class MainActivity extends FragmentActivity implements NavigationDrawerCallbacks {

    Intent fullScreenIntent;
    private Toolbar toolbar;
    private FeedbackManager feedbackManager;
    private Intent statusBarIntent;
    private FragmentDrawer drawer;
    private PreferenceHelper settingsStore;

    /**
     * Shows a fresh HomeFragment in container_body, replacing any fragment already there, and
     * titles the action bar with the app name.
     */
    private void showSettingsFragment(int position) {
        final String title = getString(R.string.app_name);
        HomeFragment fragment = new HomeFragment();
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container_body, fragment);
            transaction.commit();
            // getActionBar() returns the toolbar here only because onCreate calls setActionBar
            // before calling this method.
            getActionBar().setTitle(title);
        }
    }

    /**
     * Opens TrackingActivity when device admin is not yet recorded as active, or, from API 23 on,
     * when overlay drawing is not granted.
     */
    private void checkOverlayPermission() {
        // Admin state comes from the stored preference rather than from the system, so it reflects
        // what the app last recorded.
        final boolean isAdminActivated = new PreferenceHelper(getApplicationContext()).getBoolean(PreferenceHelper.prefsName, "DeviceAdmin");
        if (!isAdminActivated) {
            try {
                // A failed launch is swallowed so that onCreate can finish.
                startActivity(new Intent(MainActivity.this, TrackingActivity.class));
            } catch (Exception exc) {
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Reached only when admin is recorded; a device missing both is already sent to
            // TrackingActivity above, and that screen offers both steps.
            if (!Settings.canDrawOverlays(MainActivity.this)) {
                startActivity(new Intent(MainActivity.this, TrackingActivity.class));
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            LocaleHelper localeHelper = new LocaleHelper(MainActivity.this);
            PreferenceHelper prefsHelper = new PreferenceHelper(MainActivity.this);
            // Runs before setContentView, so the locale is set before any views are inflated; a
            // failure is ignored and startup goes on with the current locale.
            localeHelper.setLocale(prefsHelper.getString(PreferenceHelper.prefsName, "Language"));
        } catch (Exception ignored) {
        }

        try {
            // If inflation fails, later steps that need the layout fail inside their own try and
            // are logged there.
            setContentView(R.layout.activity_main);
        } catch (Exception e) {
            Log.i("MainActivity", "onCreate: " + e.getMessage());
        }

        // Assigned outside the try blocks so onDestroy can always read the service toggle from it.
        settingsStore = new PreferenceHelper(MainActivity.this);

        try {
            // Both intents are kept as fields so onDestroy can stop and start the same services.
            statusBarIntent = new Intent(MainActivity.this, SmartStatusBarService.class);
            fullScreenIntent = new Intent(MainActivity.this, ServiceCheckFullScreenApps.class);

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            // Must come before getActionBar() below and in showSettingsFragment, which both rely
            // on the toolbar being the action bar.
            setActionBar(toolbar);
            getActionBar().setDisplayHomeAsUpEnabled(true);

            drawer = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
            // The drawer fragment is declared in the layout; setUp receives its own id, the
            // DrawerLayout and the toolbar so the toggle can attach to them.
            drawer.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
            // NavigationDrawerCallbacks declares no methods, so this only hands the drawer a
            // reference to the activity.
            drawer.setCallbacks(this);

            showSettingsFragment(0);

            feedbackManager = new FeedbackManager(MainActivity.this);
            feedbackManager.buildEmailBody();
        } catch (Exception e) {
            Log.i("MainActivity", "onCreate: " + e.getMessage());
        }

        // Called outside the try blocks so the permission check runs even when drawer or fragment
        // setup failed.
        checkOverlayPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Restart the services when enabled, otherwise stop them
            if (settingsStore.getBoolean(PreferenceHelper.prefsName, "toggle_start")) {
                // Stopping before starting makes a running, unbound service be destroyed and
                // created again, rather than only receiving another start command.
                stopService(statusBarIntent);
                startService(statusBarIntent);

                stopService(fullScreenIntent);
                startService(fullScreenIntent);
            } else {
                stopService(statusBarIntent);
                stopService(fullScreenIntent);
            }
        } catch (Exception exc) {
            Log.d("Error", exc.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 777: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                return;
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The same animation is used for entering and leaving, and is applied each time the
        // activity comes to the front.
        overridePendingTransition(R.anim.right_to_left, R.anim.right_to_left);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }
}
