/*
 * Closes the upgrade dialog when the cancel button is tapped, with no purchase made.
 */
package com.elroren.smartstatusbar.IAPurchase;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final IAPActivity activity;

	CancelClickListener(IAPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		activity.dialog.dismiss();
	}
}
