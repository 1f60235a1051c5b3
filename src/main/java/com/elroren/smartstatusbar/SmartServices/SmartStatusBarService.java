/*
 * Runs a floating status bar overlay as a started service and, depending on a saved preference,
 * keeps it in the foreground with a notification. onCreate builds the notification helper, the
 * preference reader and the overlay, and shows the overlay once. onStartCommand reads the
 * "chk_showNotice" flag on every start and stores it in showNotice, which onDestroy checks again
 * after tearing the overlay down.
 */
package com.elroren.smartstatusbar.SmartServices;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.LayoutInflater;

import com.elroren.smartstatusbar.FloatingApps.FloatingStatusBar;
import com.elroren.smartstatusbar.notification.NotificationHelper;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

public class SmartStatusBarService extends Service {
    private NotificationHelper notification;
    private PreferenceHelper prefs;
    FloatingStatusBar overlay;
    private boolean showNotice;
    LayoutInflater layoutInflater;

    public SmartStatusBarService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null gives binding clients no interface, so the overlay is driven only through
        // the start path.
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        notification = new NotificationHelper(this);
        prefs = new PreferenceHelper(getApplicationContext());
        layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        overlay = new FloatingStatusBar(getApplicationContext(), layoutInflater);
        overlay.show();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        overlay.destroy();
        if (showNotice)
            notification.show();
        else
            stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showNotice = prefs.getBoolean(PreferenceHelper.prefsName, "chk_showNotice");
        if (showNotice) {
            notification.show();
            startForeground(NotificationHelper.NOTIFICATION_ID, notification.builder.build());
        } else {
            stopForeground(true);
        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and shows a new overlay.
        return START_STICKY;
    }
}
