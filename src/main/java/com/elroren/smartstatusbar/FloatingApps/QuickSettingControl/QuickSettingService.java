/*
 * Service that keeps the floating panel on screen while it runs. onCreate builds a FloatingPanel
 * from the application context and shows it, and onDestroy hides it. onBind returns null, so the
 * service can only be started, not bound, and stopping it removes the panel.
 */
package com.elroren.smartstatusbar.FloatingApps.QuickSettingControl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.LayoutInflater;

public class QuickSettingService extends Service {

    FloatingPanel panel;
    LayoutInflater inflater;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        inflater =(LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        panel = new FloatingPanel(getApplicationContext(), inflater);

        panel.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the overlay window so it does not outlive the service.
        panel.hide();
    }
}
