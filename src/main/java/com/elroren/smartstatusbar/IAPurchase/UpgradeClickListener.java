/*
 * Runs the purchase on tap and closes the dialog whether it returns or throws, for example when
 * the billing service is not yet connected.
 */
package com.elroren.smartstatusbar.IAPurchase;

import android.view.View;

class UpgradeClickListener implements View.OnClickListener {
	final IAPActivity activity;

	UpgradeClickListener(IAPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		try {
			activity.purchasePro();
			activity.dialog.dismiss();
		} catch (Exception e) {
			activity.dialog.dismiss();
		}
	}
}
