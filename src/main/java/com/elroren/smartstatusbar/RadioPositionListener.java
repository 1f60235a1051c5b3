/*
 * Saves the custom position chosen in a radio group and restarts the fragment's service after each
 * save. Each option writes its index (1 center, 2 left, 3 right) plus three booleans with exactly
 * one true. It then sets the detail text: the over-status-bar string when the width seek bar sits
 * at targetProgress, otherwise the option's own position string.
 */
package com.elroren.smartstatusbar;

import android.widget.RadioGroup;

import com.elroren.smartstatusbar.prefs.PreferenceHelper;

class RadioPositionListener implements RadioGroup.OnCheckedChangeListener {
    final HomeFragment fragment;
    /**
     * Seek bar value at which the detail text switches to the over-status-bar string;
     * SeekBarWidthListener makes the same check, so both need the same value to agree.
     */
    final int targetProgress;

    RadioPositionListener(HomeFragment fragment, int targetProgress) {
        this.fragment = fragment;
        this.targetProgress = targetProgress;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rad_centerCustom:
                // The index and all three flags are written each time, so a flag from the previous
                // choice never stays true alongside the new one.
                fragment.prefs.putInt(PreferenceHelper.prefsName, 1, "radGroup_positionCustom");
                fragment.prefs.putBoolean(PreferenceHelper.prefsName, "rad_centerCustom", true);
                fragment.prefs.putBoolean(PreferenceHelper.prefsName, "rad_leftCustom", false);
                fragment.prefs.putBoolean(PreferenceHelper.prefsName, "rad_rightCustom", false);

                // The width check wins over the chosen side: with the bar at targetProgress,
                // picking center, left or right all show the over-status-bar text.
                if (fragment.widthSeekBar.getProgress() == this.targetProgress) {
                    fragment.positionDetailText.setText(fragment.getResources().getString(R.string.tv_over_status_bar));
                } else {
                    fragment.positionDetailText.setText(fragment.getResources().getString(R.string.tv_center));
                }

                // Stop then start, after the new values are saved, so an already running service
                // is created again with them; every handled branch ends with this pair.
                fragment.getActivity().stopService(fragment.serviceIntent);
                fragment.getActivity().startService(fragment.serviceIntent);
                break;
            case R.id.rad_leftCustom:
                fragment.prefs.putInt(PreferenceHelper.prefsName, 2, "radGroup_positionCustom");
                fragment.prefs.putBoolean(PreferenceHelper.prefsName, "rad_centerCustom", false);
                fragment.prefs.putBoolean(PreferenceHelper.prefsName, "rad_leftCustom", true);
                fragment.prefs.putBoolean(PreferenceHelper.prefsName, "rad_rightCustom", false);

                if (fragment.widthSeekBar.getProgress() == this.targetProgress) {
                    fragment.positionDetailText.setText(fragment.getResources().getString(R.string.tv_over_status_bar));
                } else {
                    fragment.positionDetailText.setText(fragment.getResources().getString(R.string.tv_left));
                }

                fragment.getActivity().stopService(fragment.serviceIntent);
                fragment.getActivity().startService(fragment.serviceIntent);
                break;
            case R.id.rad_rightCustom:
                fragment.prefs.putInt(PreferenceHelper.prefsName, 3, "radGroup_positionCustom");
                fragment.prefs.putBoolean(PreferenceHelper.prefsName, "rad_centerCustom", false);
                fragment.prefs.putBoolean(PreferenceHelper.prefsName, "rad_leftCustom", false);
                fragment.prefs.putBoolean(PreferenceHelper.prefsName, "rad_rightCustom", true);

                if (fragment.widthSeekBar.getProgress() == this.targetProgress) {
                    fragment.positionDetailText.setText(fragment.getResources().getString(R.string.tv_over_status_bar));
                } else {
                    fragment.positionDetailText.setText(fragment.getResources().getString(R.string.tv_right));
                }

                fragment.getActivity().stopService(fragment.serviceIntent);
                fragment.getActivity().startService(fragment.serviceIntent);
                break;
            // Unknown ids save nothing and leave the service running as it is.
            default:
                break;
        }
    }
}
