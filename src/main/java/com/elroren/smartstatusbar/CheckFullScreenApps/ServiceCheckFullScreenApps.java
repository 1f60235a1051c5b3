/*
 * Unbound service that owns one FullScreenDetector for its lifetime, starting it in onCreate and
 * stopping it in onDestroy.
 */
package com.elroren.smartstatusbar.CheckFullScreenApps;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.LayoutInflater;

public class ServiceCheckFullScreenApps extends Service {

    FullScreenDetector detector;
    LayoutInflater inflater;

    public ServiceCheckFullScreenApps() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The application context is passed so the detector's overlay and service calls do not
        // depend on this service's own context.
        detector = new FullScreenDetector(getApplicationContext(), inflater);
        detector.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the overlay window; without this call the overlay would stay attached after the
        // service is destroyed.
        detector.stop();
    }
}
