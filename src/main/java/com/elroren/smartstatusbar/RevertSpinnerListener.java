/*
 * Cancel handler that moves the language spinner back to the fragment's languagePosition and
 * dismisses the dialog.
 */
package com.elroren.smartstatusbar;

import android.app.Dialog;
import android.view.View;

class RevertSpinnerListener implements View.OnClickListener {
    final HomeFragment fragment;
    final Dialog dialog;

    RevertSpinnerListener(HomeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // If this fires LanguageSelectedListener, its position then equals languagePosition, so it
        // re-saves that language without showing the dialog again.
        fragment.languageSpinner.setSelection(fragment.languagePosition);
        this.dialog.dismiss();
    }
}
