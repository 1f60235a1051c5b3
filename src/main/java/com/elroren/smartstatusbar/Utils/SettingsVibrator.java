package com.elroren.smartstatusbar.Utils;

import android.content.Context;
import android.os.Vibrator;

import com.elroren.smartstatusbar.prefs.PreferenceHelper;

public class SettingsVibrator {

    private PreferenceHelper prefs;
    /**
     * This name must match the preference file used elsewhere, such as PreferenceHelper.prefsName, or
     * "chk_vibrator" is read from a different store.
     */
    private String prefsName = "SmartStatusBar";
    private Context context;

    public SettingsVibrator(Context context) {
        this.context = context;
    }


    public void vibrateIfEnabled(long milliseconds){

        prefs = new PreferenceHelper(context);
        boolean enableVibrator = prefs.getBoolean(prefsName, "chk_vibrator");
        if(enableVibrator) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(milliseconds);
        }

    }

}
