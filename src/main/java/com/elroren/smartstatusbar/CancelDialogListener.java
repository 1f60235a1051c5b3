/*
 * Click handler that dismisses the dialog it was built with and takes no other action, so the
 * screen's saved settings stay as they were.
 */
package com.elroren.smartstatusbar;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final HomeFragment fragment;
    final Dialog dialog;

    CancelDialogListener(HomeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
