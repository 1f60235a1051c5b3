/*
 * Spinner listener that passes the selected position, 0 through 6, to the board's
 * setScreenTimeout. It also saves that same index under "timeOut" in the shared preferences file.
 * Any position outside 0 to 6 is ignored.
 */
package com.elroren.smartstatusbar.FloatingApps.QuickSettingControl;

import android.view.View;
import android.widget.AdapterView;

import com.elroren.smartstatusbar.prefs.PreferenceHelper;

class TimeoutSelectionListener implements AdapterView.OnItemSelectedListener{

    final DialogFunctionBoard menu;

    TimeoutSelectionListener(DialogFunctionBoard dialogFunctionBoard) {
        menu = dialogFunctionBoard;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Each case forwards the position unchanged and applies it before saving it. For example,
        // position 3 calls setScreenTimeout(3) and then putInt(prefsName, 3, "timeOut"). putInt
        // takes the file name first, then the value, then the key.
        switch (position) {
            case 0:
                menu. setScreenTimeout(0);
                menu.settingsHelper.putInt(PreferenceHelper.prefsName, 0, "timeOut");
                break;
            case 1:
                menu.setScreenTimeout(1);
                menu.settingsHelper.putInt(PreferenceHelper.prefsName, 1, "timeOut");
                break;
            case 2:
                menu.setScreenTimeout(2);
                menu.settingsHelper.putInt(PreferenceHelper.prefsName, 2, "timeOut");
                break;
            case 3:
                menu.setScreenTimeout(3);
                menu.settingsHelper.putInt(PreferenceHelper.prefsName, 3, "timeOut");
                break;
            case 4:
                menu.setScreenTimeout(4);
                menu.settingsHelper.putInt(PreferenceHelper.prefsName, 4, "timeOut");
                break;
            case 5:
                menu.setScreenTimeout(5);
                menu.settingsHelper.putInt(PreferenceHelper.prefsName, 5, "timeOut");
                break;
            case 6:
                menu.setScreenTimeout(6);
                menu.settingsHelper.putInt(PreferenceHelper.prefsName, 6, "timeOut");
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
