/*
 * Click handler that resets the fragment's details to their defaults, shows a centred toast
 * confirming it, then dismisses the dialog it was built with.
 */
package com.elroren.smartstatusbar;

import android.app.Dialog;
import android.view.View;

class DefaultSetupListener implements View.OnClickListener {
    final HomeFragment fragment;
    final Dialog dialog;

    DefaultSetupListener(HomeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.resetDetails();
        fragment.messageHelper.showCenterToast("Default Setup Done", false);
        this.dialog.dismiss();
    }
}
