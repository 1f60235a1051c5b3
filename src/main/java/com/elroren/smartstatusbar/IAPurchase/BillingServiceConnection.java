/*
 * Keeps IAPActivity's billing service field in step with the bind connection: it is set from the
 * binder when the service connects and cleared to null when it disconnects, and onDestroy unbinds
 * only while it is non-null.
 */
package com.elroren.smartstatusbar.IAPurchase;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class BillingServiceConnection implements ServiceConnection {
	final IAPActivity activity;

	BillingServiceConnection(IAPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		activity.billingService = com.a.a.a.b.a(iBinder);
	}

	@Override
	public void onServiceDisconnected(ComponentName componentName) {
		activity.billingService = null;
	}
}
