/*
 * Callback contract through which shake detection reports the running count of accepted spikes in
 * the current burst.
 */
package com.elroren.smartstatusbar.FloatingApps.shake;

public interface ShakeCallback {
	public void onShake(int count);
}
