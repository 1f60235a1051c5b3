package com.elroren.smartstatusbar.prefs;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes SharedPreferences; the first argument of every call names the preference file.
 * Missing values read as "", false or 0.
 */
public class PreferenceHelper {

    // The app's main preference file
    public static final String prefsName = "SmartStatusBar";

    /**
     * Gesture names: the entries of R.array.arrAction in this order, the keys under which each
     * gesture's function is saved in prefsName, and the files of each gesture's "AppName" and
     * "PackageName".
     */
    public static final String swipeDownAction = "Swipe Down";
    public static final String swipeRightAction = "Swipe Right";
    public static final String swipeLeftAction = "Swipe Left";
    public static final String tapAction = "Tap";
    public static final String doubleTapAction = "Double Tap";
    public static final String longPressAction = "Long Press";
    public static final String shakeAction = "Shake";

    // Function names: equal to their entries in R.array.arrFunction
    public static final String noneAction = "None";
    public static final String turnOffScreenAction = "Screen Off";
    public static final String phoneSettingAction = "Phone Setting";
    public static final String backToHomeAction = "Back To Home";
    public static final String searchAppsAction = "Search App";
    public static final String quickSettingsAction = "Quick Setting";
    public static final String recentAppsAction = "Recent Apps";
    public static final String launchAppsAction = "Launch Apps";

    // Animation keys: the chosen animation's name, its index in R.array.array_anim, its speed
    public static final String animKey = "anim";
    public static final String animSelectKey = "animSelect";
    public static final String seekBarAnimKey = "seekBarAnim";

    private Context context;

    public PreferenceHelper(Context context) {
        this.context = context;
    }

    private SharedPreferences file(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString(String name, String key, String value) {
        file(name).edit().putString(key, value).apply();
    }

    public void putBoolean(String name, String key, boolean value) {
        file(name).edit().putBoolean(key, value).apply();
    }

    /**
     * The value comes before the key here.
     */
    public void putInt(String name, int value, String key) {
        file(name).edit().putInt(key, value).apply();
    }

    public String getString(String name, String key) {
        return file(name).getString(key, "");
    }

    public boolean getBoolean(String name, String key) {
        return file(name).getBoolean(key, false);
    }

    public int getInt(String name, String key) {
        return file(name).getInt(key, 0);
    }

    /**
     * Returns true when a service of the given class is running.
     */
    public boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
