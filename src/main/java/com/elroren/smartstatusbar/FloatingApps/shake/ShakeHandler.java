/*
 * Acts only on the first accepted spike of a burst, giving a 25 ms vibration before running the
 * configured action.
 */
package com.elroren.smartstatusbar.FloatingApps.shake;

class ShakeHandler implements ShakeCallback {
	final ShakeController controller;

	ShakeHandler(ShakeController controller) {
		this.controller = controller;
	}

	@Override
	public void onShake(int count) {
		if (count == 1) {
			controller.vibrator.vibrateIfEnabled(25L);
			controller.performShakeAction();
		}
	}
}
