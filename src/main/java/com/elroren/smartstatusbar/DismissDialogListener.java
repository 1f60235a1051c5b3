/*
 * Click handler that dismisses the dialog it was built with and does nothing else, leaving any
 * settings shown in that dialog unchanged.
 */
package com.elroren.smartstatusbar;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final HomeFragment fragment;
    final Dialog dialog;

    DismissDialogListener(HomeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
