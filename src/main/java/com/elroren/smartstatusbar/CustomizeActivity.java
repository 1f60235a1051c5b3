package com.elroren.smartstatusbar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elroren.smartstatusbar.FloatingApps.appPicker.AppPicker;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

/**
 * Picks the function of one gesture (extra "action"): the functions of arrFunction with the saved
 * one checked; a pick is saved under the gesture and closes the screen. "Launch apps" and the apps
 * row open AppPicker, whose pick clicks the apps row again to save the launch-apps function.
 */
public class CustomizeActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * The gesture being customised; AppPicker reads it to know where the picked app goes.
     */
    public static String action;
    public static LinearLayout showAppsLayout;
    public static TextView appNameView;
    /**
     * Set by AppClickListener before it clicks showAppsLayout, so that click saves the
     * launch-apps function instead of opening the picker again.
     */
    public static boolean pendingAppPick;

    RelativeLayout rootLayout;
    LinearLayout panelLayout;
    TextView titleText;
    ListView functionList;
    String[] arrFunction;
    PreferenceHelper prefs;

    /**
     * The label of arrFunction[index], the same strings HomeFragment.localizedFunction shows.
     */
    String functionLabel(int index) {
        switch (index) {
            case 0: return getString(R.string.tv_none);
            case 1: return getString(R.string.tv_expandStatusBar);
            case 2: return getString(R.string.tv_screenOff);
            case 3: return getString(R.string.tv_phoneSetting);
            case 4: return getString(R.string.tv_backHomeScreen);
            case 5: return getString(R.string.tv_searchApp);
            case 6: return getString(R.string.tv_quickSetting);
            case 7: return getString(R.string.tv_recentApps);
            case 8: return getString(R.string.tv_launchApps);
            case 9: return getString(R.string.tv_screenShot);
        }
        return arrFunction[index];
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        // Launch apps is saved only once an app is picked, through showAppsLayout's click.
        if (i == 8) {
            new AppPicker(this).show();
        } else {
            prefs.putString(PreferenceHelper.prefsName, action, arrFunction[i]);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_showApps:
                if (pendingAppPick) {
                    pendingAppPick = false;
                    prefs.putString(PreferenceHelper.prefsName, action, PreferenceHelper.launchAppsAction);
                    finish();
                } else {
                    new AppPicker(this).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize);

        prefs = new PreferenceHelper(this);
        action = getIntent().getStringExtra("action");
        pendingAppPick = false;

        // A touch outside the panel reaches the root and closes the screen; the clickable panel
        // takes its own touches.
        rootLayout = (RelativeLayout) findViewById(R.id.layout_customizeRoot);
        rootLayout.setOnTouchListener(new FinishOnTouchListener(this));
        panelLayout = (LinearLayout) findViewById(R.id.layout_customizePanel);
        panelLayout.setClickable(true);

        titleText = (TextView) findViewById(R.id.tv_customizeTitle);
        titleText.setText(action);

        arrFunction = getResources().getStringArray(R.array.arrFunction);
        String[] labels = new String[arrFunction.length];
        for (int i = 0; i < arrFunction.length; i++) {
            labels[i] = functionLabel(i);
        }

        functionList = (ListView) findViewById(R.id.lv_functions);
        functionList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        functionList.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_single_choice, labels));
        String saved = prefs.getString(PreferenceHelper.prefsName, action);
        for (int i = 0; i < arrFunction.length; i++) {
            if (arrFunction[i].equals(saved)) {
                functionList.setItemChecked(i, true);
            }
        }
        functionList.setOnItemClickListener(this);

        showAppsLayout = (LinearLayout) findViewById(R.id.layout_showApps);
        showAppsLayout.setOnClickListener(this);

        // The gesture's app is kept in the preference file named after the gesture.
        appNameView = (TextView) findViewById(R.id.tv_customizeAppName);
        String appName = prefs.getString(action, "AppName");
        if (appName.equals("")) {
            appNameView.setText(getString(R.string.tv_chooseApp));
        } else {
            appNameView.setText(appName);
        }
    }
}
