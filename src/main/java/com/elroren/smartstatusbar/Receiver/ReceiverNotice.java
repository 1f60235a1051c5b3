/*
 * Handles a notification action that switches the status bar service on or off. It checks whether
 * the service is running, flips it when the intent carries Start set to true, stores the new state
 * in toggle_start and shows the notification again. Without that extra it does nothing.
 */
package com.elroren.smartstatusbar.Receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elroren.smartstatusbar.SmartServices.SmartStatusBarService;
import com.elroren.smartstatusbar.notification.NotificationHelper;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

public class ReceiverNotice extends BroadcastReceiver {

	private PreferenceHelper settings;
	private boolean startRequested, running;

	/**
	 * Matches running services by full class name, scanning every entry because the limit is
	 * Integer.MAX_VALUE; it also writes the running field.
	 */
	private boolean isServiceRunning(Class<SmartStatusBarService> serviceClass, Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		running = false;
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				running = true;
				break;
			}
		}
		return running;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		running = isServiceRunning(SmartStatusBarService.class, context);
		startRequested = intent.getBooleanExtra("Start", false);
		settings = new PreferenceHelper(context);

		// Toggles the service: stops it when running, starts it otherwise
		if (startRequested) {
			if (running) {
				// The saved toggle_start is what ReceiverBootComplete checks when deciding whether
				// to start services.
				settings.putBoolean(PreferenceHelper.prefsName, "toggle_start", false);
				context.stopService(new Intent(context, SmartStatusBarService.class));
				new NotificationHelper(context).show();
			} else {
				settings.putBoolean(PreferenceHelper.prefsName, "toggle_start", true);
				context.startService(new Intent(context, SmartStatusBarService.class));
				new NotificationHelper(context).show();
			}
		}

	}
}
