/*
 * Locks the screen, optionally after an animation. The constructor reads the animation mode and
 * the delay from preferences and checks once whether the screen is on. lockScreen then does
 * nothing if the screen was off at that time. With a mode above zero it starts AnimActivity and
 * schedules LockScreenTask after delayMillis; otherwise it locks at once. Lock failures are
 * reported by toast, not thrown.
 */
package com.elroren.smartstatusbar.FloatingApps.ScreenOff;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.PowerManager;
import android.view.LayoutInflater;

import com.elroren.smartstatusbar.Anim.AnimActivity;
import com.elroren.smartstatusbar.Customs.ToastHelper;
import com.elroren.smartstatusbar.R;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

public class ScreenLocker {
    Context context;
    DevicePolicyManager devicePolicy;
    ToastHelper messenger;
    PreferenceHelper prefs;
    PowerManager powerManager;
    /**
     * Any value of 0 or less means lock without animation; a positive value selects the animated
     * path.
     */
    int lockMode = 0;
    boolean screenOn;
    /**
     * Stored seek-bar value plus 1000 ms. For example, a stored 500 gives a 1500 ms wait between
     * starting AnimActivity and locking.
     */
    int delayMillis;

    public ScreenLocker(Context context) {
        this.context = context;
        devicePolicy = ((DevicePolicyManager) this.context.getSystemService(Context.DEVICE_POLICY_SERVICE));
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        messenger = new ToastHelper(this.context, inflater);
        prefs = new PreferenceHelper(this.context);
        lockMode = prefs.getInt(PreferenceHelper.prefsName, PreferenceHelper.animSelectKey);
        delayMillis = prefs.getInt(PreferenceHelper.prefsName, PreferenceHelper.seekBarAnimKey) + 1000;
        powerManager = ((PowerManager) this.context.getSystemService(Context.POWER_SERVICE));
        // This is read only once, so a ScreenLocker kept across screen-state changes decides on an
        // outdated value; create a new one for each lock.
        screenOn = powerManager.isScreenOn();
    }

    public void lockScreen() {
        if (screenOn) {
            try {
                if (lockMode > 0) {
                    Intent intent = new Intent(context, AnimActivity.class);
                    // NEW_TASK is required to start an Activity from a non-Activity context such
                    // as a service.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                    Handler handler = new Handler();
                    // The Handler runs on the calling thread's Looper, so lockScreen must be
                    // called from a thread that has one.
                    handler.postDelayed(new LockScreenTask(this), delayMillis);
                } else {
                    try {
                        // On the immediate path a failed lock shows the tv_adminShow resource
                        // string, the same message LockScreenTask shows.
                        devicePolicy.lockNow();
                    } catch (Exception e) {
                        messenger.showCenterToast(context.getResources().getString(R.string.tv_adminShow), true);
                    }
                }
            }catch (Exception e){
                // The outer catch covers starting the activity and scheduling the task, and
                // reports those failures with a fixed English message.
                messenger.showCenterToast("Activate app to using this Function", true);
            }
        }

    }
}
