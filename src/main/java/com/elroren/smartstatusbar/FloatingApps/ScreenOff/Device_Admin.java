/*
 * Device admin receiver that records in preferences whether the app's admin rights are active.
 * onEnabled writes true and onDisabled writes false under "DeviceAdmin" in prefsName. onReceive
 * lets the base class dispatch the broadcast to those callbacks, then logs a warning whenever the
 * intent lacks FLAG_ACTIVITY_NEW_TASK.
 */
package com.elroren.smartstatusbar.FloatingApps.ScreenOff;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elroren.smartstatusbar.prefs.PreferenceHelper;

/****************************DEVICE ADMIN CONTROL************************************/

public class Device_Admin extends DeviceAdminReceiver {
    /**
     * Reassigned from the callback's context on every enable or disable, so no state carries over
     * between broadcasts.
     */
    PreferenceHelper prefs;


    @Override
    public void onDisabled(Context context, Intent intent) {
        super.onDisabled(context, intent);
        prefs = new PreferenceHelper(context);
        prefs.putBoolean(PreferenceHelper.prefsName, "DeviceAdmin", false);
    }

    @Override
    public void onEnabled(Context context, Intent intent) {
        super.onEnabled(context, intent);
        prefs = new PreferenceHelper(context);
        prefs.putBoolean(PreferenceHelper.prefsName, "DeviceAdmin", true);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base call runs first, so the warning below never blocks the enable or disable
        // handling.
        super.onReceive(context, intent);
        // Check to see if we were launched as a NEW_TASK
        if(0 == (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK)) {
            Log.w("TAG", "Cannot start ADD_DEVICE_ADMIN as a new task");
        }
    }
}
