package com.elroren.smartstatusbar.Utils;

import android.content.Context;
import android.os.Vibrator;

import com.elroren.smartstatusbar.prefs.PreferenceHelper;

public class SettingsVibrator {

    private PreferenceHelper prefs;
    /**
     * This name must match the preference file used elsewhere, such as prefs.prefsName, or
     * "chk_vibrator" is read from a different store.
     */
    private String prefsName = "SmartStatusBar";
    private Context context;

    public SettingsVibrator(Context context) {
        this.context = context;
    }


    public void vibrateIfEnabled(long miliseconds){

        prefs = new PreferenceHelper(context);
        // A null result from getBoolean2 would throw when unboxed at the if check.
        Boolean enableVibrator = prefs.getBoolean2(prefsName, "chk_vibrator");
        if(enableVibrator) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(miliseconds);
        }

    }

}
