/*
 * Click handler that asks the fragment to uninstall the app and then dismisses the dialog it was
 * built with.
 */
package com.elroren.smartstatusbar;

import android.app.Dialog;
import android.view.View;

class UninstallListener implements View.OnClickListener {
    final HomeFragment fragment;
    final Dialog dialog;

    UninstallListener(HomeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.uninstallApp();
        this.dialog.dismiss();
    }
}
