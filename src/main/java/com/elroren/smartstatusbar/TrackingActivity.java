/*
 * Drives two permission flows: device admin through the system add-admin screen, and overlay
 * drawing through the manage-overlay settings page. Button visibility is recomputed in onCreate
 * and again in every onResume, so coming back from either system screen refreshes what is shown.
 * Admin state is read from the "DeviceAdmin" preference, which this class reads but never writes;
 * overlay state is asked of the system each time.
 */
package com.elroren.smartstatusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elroren.smartstatusbar.FloatingApps.ScreenOff.Device_Admin;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

/**
 * Setup screen asking for device admin and, from API 23 on, overlay permission; each button is hidden
 * once its permission is in place.
 */
public class TrackingActivity extends Activity implements View.OnClickListener {
    /**
     * Request code for the overlay settings page; onActivityResult closes the screen only for this
     * code.
     */
    public static int overlayRequestCode = 1234;
    Button activateAdminButton, overlayButton;
    PreferenceHelper settingsStore;

    TextView setupDetail;

    /**
     * Reads only preference and system state, so calling it again any number of times gives the
     * same result for the same state.
     */
    public void updateButtons() {

        if (settingsStore.getBoolean(PreferenceHelper.prefsName, "DeviceAdmin")) {
            activateAdminButton.setVisibility(View.GONE);
            setupDetail.setVisibility(View.GONE);
        } else {
            activateAdminButton.setVisibility(View.VISIBLE);
            setupDetail.setVisibility(View.VISIBLE);
        }

        // The overlay button appears only from API 23 on, and only while overlay drawing is not
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            overlayButton.setVisibility(View.VISIBLE);
            if (Settings.canDrawOverlays(TrackingActivity.this)) {
                overlayButton.setVisibility(View.GONE);
            } else {
                overlayButton.setVisibility(View.VISIBLE);
            }
        } else {
            overlayButton.setVisibility(View.GONE);
        }

    }

    /**
     * Does nothing below API 23 or once overlay drawing is granted; otherwise opens the settings
     * page for this package, named by the "package:" URI.
     */
    public void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(TrackingActivity.this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, overlayRequestCode);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not read: the screen closes only if overlay drawing is granted on
        // return, and the admin request never closes it here.
        if (requestCode == overlayRequestCode && Settings.canDrawOverlays(this)) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_activateAdmin:
                // Skips the request when the preference already records admin.
                if (!settingsStore.getBoolean(PreferenceHelper.prefsName, "DeviceAdmin")) {
                    ComponentName deviceAdmin = new ComponentName(getApplicationContext(), Device_Admin.class);
                    Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                    intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, deviceAdmin);
                    intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getResources().getString(R.string.adminsShow));
                    // Code 74 is not matched in onActivityResult, so the outcome shows only
                    // through the "DeviceAdmin" preference at the next updateButtons.
                    startActivityForResult(intent, 74);

                    // Below API 23 there is no overlay step, so the screen closes right after
                    // launching the admin request.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                        finish();
                }
                break;

            case R.id.bt_overlayApp:
                requestOverlayPermission();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activate);

        settingsStore = new PreferenceHelper(getApplicationContext());

        setupDetail = (TextView) findViewById(R.id.tv_setupDetail);
        activateAdminButton = (Button) findViewById(R.id.bt_activateAdmin);
        overlayButton = (Button) findViewById(R.id.bt_overlayApp);
        overlayButton.setOnClickListener(this);
        activateAdminButton.setOnClickListener(this);
        // The three views must be looked up first, since updateButtons touches all of them.
        updateButtons();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes after returning from a system screen, where the user may have granted a
        // permission.
        updateButtons();
    }
}
