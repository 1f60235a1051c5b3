/*
 * Handles a tap on one app in the picker grid. It stores the app's title and package name under
 * the preference group of the gesture being customized, then updates the customize screen and
 * closes the picker. The group comes from AppPicker.getActionIndex, whose indexes 0 to 6 map in
 * order to swipe down, swipe right, swipe left, tap, double tap, long press and shake.
 */
package com.elroren.smartstatusbar.FloatingApps.appPicker;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.elroren.smartstatusbar.CustomizeActivity;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

class AppClickListener implements AdapterView.OnItemClickListener {
    final AppPicker appPicker;

    AppClickListener(AppPicker appPicker)
    {
        this.appPicker = appPicker;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int i, long id)
    {
        // The position i is read from appPicker.apps, so that list must be in the same order as
        // the grid.
        String appName = appPicker.apps.get(i).getTitle();
        String packageName = appPicker.apps.get(i).getPackageName();

        // Each case writes both "AppName" and "PackageName" into one group. An index outside 0 to
        // 6, such as -1, writes nothing, but the steps after the switch still run.
        switch (appPicker.getActionIndex()){
            case 0 : appPicker.preferenceHelper.putString(PreferenceHelper.swipeDownAction, "AppName",appName);
                appPicker.preferenceHelper.putString(PreferenceHelper.swipeDownAction, "PackageName",packageName);
                break;
            case 1 : appPicker.preferenceHelper.putString(PreferenceHelper.swipeRightAction, "AppName",appName);
                appPicker.preferenceHelper.putString(PreferenceHelper.swipeRightAction, "PackageName",packageName);
                break;
            case 2 : appPicker.preferenceHelper.putString(PreferenceHelper.swipeLeftAction, "AppName",appName);
                appPicker.preferenceHelper.putString(PreferenceHelper.swipeLeftAction, "PackageName",packageName);
                break;
            case 3 : appPicker.preferenceHelper.putString(PreferenceHelper.tapAction, "AppName",appName);
                appPicker.preferenceHelper.putString(PreferenceHelper.tapAction, "PackageName",packageName);
                break;
            case 4 : appPicker.preferenceHelper.putString(PreferenceHelper.doubleTapAction, "AppName",appName);
                appPicker.preferenceHelper.putString(PreferenceHelper.doubleTapAction, "PackageName",packageName);
                break;
            case 5 : appPicker.preferenceHelper.putString(PreferenceHelper.longPressAction, "AppName",appName);
                appPicker.preferenceHelper.putString(PreferenceHelper.longPressAction, "PackageName",packageName);
                break;
            case 6 : appPicker.preferenceHelper.putString(PreferenceHelper.shakeAction, "AppName",appName);
                appPicker.preferenceHelper.putString(PreferenceHelper.shakeAction, "PackageName",packageName);
                Log.d("shake", "ok");
                break;
        }
        // The picker reports back through statics on CustomizeActivity: the label shows the chosen
        // name, the flag marks a pick as pending, and performClick runs the apps layout's click
        // handler before the picker closes.
        CustomizeActivity.appNameView.setText(appName);
        CustomizeActivity.pendingAppPick = true;
        CustomizeActivity.showAppsLayout.performClick();
        appPicker.dialog.dismiss();
    }
}
