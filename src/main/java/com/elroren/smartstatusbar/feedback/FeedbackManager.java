package com.elroren.smartstatusbar.feedback;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Builds the body of the feedback mail.
 */
public class FeedbackManager {

    private Context context;

    public FeedbackManager(Context context) {
        this.context = context;
    }

    /**
     * Returns the app version, the device and the Android version, one a line.
     */
    public String buildEmailBody() throws PackageManager.NameNotFoundException {
        String version = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), 0).versionName;
        return "App version: " + version + "\n"
                + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + "\n"
                + "Android version: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n";
    }
}
