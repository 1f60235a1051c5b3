/*
 * Restarts the app's services when a broadcast arrives, reading two saved flags and starting both
 * the full-screen checker and the status bar service only when both flags are true.
 */
package com.elroren.smartstatusbar.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elroren.smartstatusbar.CheckFullScreenApps.ServiceCheckFullScreenApps;
import com.elroren.smartstatusbar.SmartServices.SmartStatusBarService;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

public class ReceiverBootComplete extends BroadcastReceiver {
	private Intent smartStatusBarIntent, fullScreenIntent;
	private PreferenceHelper settings;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		settings = new PreferenceHelper(context);
		boolean toggle_start = settings.getBoolean(PreferenceHelper.prefsName, "toggle_start");
		boolean chk_startOnBoot = settings.getBoolean(PreferenceHelper.prefsName, "chk_startOnBoot");

		smartStatusBarIntent = new Intent(context, SmartStatusBarService.class);
		fullScreenIntent = new Intent(context, ServiceCheckFullScreenApps.class);

		// Both the enabled toggle and the boot option must be set; with either one false nothing
		// starts, and the full-screen service is started first.
		if (toggle_start & chk_startOnBoot) {
			context.startService(fullScreenIntent);
			context.startService(smartStatusBarIntent);
		}
	}
}
