/*
 * Vibrates the device for a given number of milliseconds through the system vibrator service, with
 * no preference check.
 */
package com.elroren.smartstatusbar.Utils;

import android.content.Context;
import android.os.Vibrator;

public class VibratorHelper {
	private Context context;

	public VibratorHelper(Context context) {
		this.context = context;
	}

	public void vibrate(long milliseconds){
		Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(milliseconds);
	}
}
