/*
 * Keeps the position detail text in step with a width seek bar and saves the width when the user
 * lets go. Text updates happen on every progress change, while saving and the service restart wait
 * for onStopTrackingTouch, so one drag restarts the service once rather than at every step.
 */
package com.elroren.smartstatusbar;

import android.widget.SeekBar;

import com.elroren.smartstatusbar.prefs.PreferenceHelper;

/**
 * Saves the custom width when dragging stops and restarts the service; at targetProgress the
 * detail text says the bar covers the status bar, elsewhere it names the chosen position.
 */
class SeekBarWidthListener implements SeekBar.OnSeekBarChangeListener {
    final int targetProgress;
    final HomeFragment fragment;

    SeekBarWidthListener(HomeFragment fragment, int progress) {
        this.fragment = fragment;
        this.targetProgress = progress;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // targetProgress is checked before the radios, so at that value no side is shown; if no
        // radio is checked the text is left as it was.
        if (seekBar.getProgress() == this.targetProgress) {
            fragment.positionDetailText.setText(fragment.getResources().getString(R.string.tv_over_status_bar));
        } else if (fragment.centerRadio.isChecked()) {
            fragment.positionDetailText.setText(fragment.getResources().getString(R.string.tv_center));
        } else if (fragment.leftRadio.isChecked()) {
            fragment.positionDetailText.setText(fragment.getResources().getString(R.string.tv_left));
        } else if (fragment.rightRadio.isChecked()) {
            fragment.positionDetailText.setText(fragment.getResources().getString(R.string.tv_right));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A width of 0 is stored as 150
        if (seekBar.getProgress() == 0) {
            // Example: releasing at 0 saves 150, releasing at 40 saves 40.
            fragment.prefs.putInt(PreferenceHelper.prefsName, 150, "seekBar_widthCustom");
        } else {
            fragment.prefs.putInt(PreferenceHelper.prefsName, seekBar.getProgress(), "seekBar_widthCustom");
        }
        // The restart comes after the save so the service reads the updated width.
        fragment.getActivity().stopService(fragment.serviceIntent);
        fragment.getActivity().startService(fragment.serviceIntent);

        // Repeats the targetProgress check for the release position; other positions keep the text
        // set during the drag.
        if (seekBar.getProgress() == this.targetProgress) {
            fragment.positionDetailText
                    .setText(fragment.getResources().getString(R.string.tv_over_status_bar));
        }
    }
}
