/*
 * Restarts the main screen: finishes the fragment's activity, starts a new MainActivity, whose
 * onCreate applies the saved language, then dismisses the dialog.
 */
package com.elroren.smartstatusbar;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class RestartAppListener implements View.OnClickListener {
    final HomeFragment fragment;
    final Dialog dialog;

    RestartAppListener(HomeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // finish() only schedules the close, so getActivity() still returns the activity for the
        // next two calls.
        fragment.getActivity().finish();
        Intent main = new Intent(fragment.getActivity(), MainActivity.class);
        fragment.getActivity().startActivity(main);
        this.dialog.dismiss();
    }
}
