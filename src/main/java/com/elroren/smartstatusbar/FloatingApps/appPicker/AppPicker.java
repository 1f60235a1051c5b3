/*
 * Lets the user choose a launchable app for the gesture selected on the customize screen. show
 * builds a full-screen system-alert dialog around a grid but does not display it. LoadAppsTask
 * fills apps and adapter off the main thread and shows the dialog when the list is ready.
 * AppClickListener then writes the choice to preferences and dismisses the dialog. The fields are
 * package-visible because those helper classes read and write them directly.
 */
package com.elroren.smartstatusbar.FloatingApps.appPicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import com.elroren.smartstatusbar.CustomizeActivity;
import com.elroren.smartstatusbar.R;
import com.elroren.smartstatusbar.adapter.AppListAdapter;
import com.elroren.smartstatusbar.model.AppInfo;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

import java.util.ArrayList;

public class AppPicker{


    PreferenceHelper preferenceHelper;
    Dialog dialog;
    Context context;
    GridView appGrid;
    /**
     * Filled by LoadAppsTask on its background thread and read by grid position in
     * AppClickListener.
     */
    ArrayList<AppInfo> apps = new ArrayList<AppInfo>();



    /**
     * Built by LoadAppsTask over apps and attached to the grid only after loading completes.
     */
    AppListAdapter adapter ;

    public AppPicker(Context context) {
        this.context = context;
        preferenceHelper = new PreferenceHelper(context);
    }

    public void show(){
        dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // Blur behind, unlike the dim behind of the screenshot dialogs.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        dialog.setContentView(R.layout.dialog_show_apps);

        dialog.setCanceledOnTouchOutside(false);

        appGrid = (GridView)dialog.findViewById(R.id.gridView_showApps);


        // Loading starts before the click listener is set, but no item can be tapped until the
        // task shows the dialog.
        new LoadAppsTask(this).execute(new Void[0]);

        appGrid.setOnItemClickListener(new AppClickListener(this));
    }

    /**
     * Returns the position of CustomizeActivity.action in the arrAction array if that position is
     * 0 to 6, and -1 otherwise. For example, if action equals the third entry, i is 2 and 2 is
     * returned. A match past index 6, or no match, leaves -1, and a later duplicate match
     * overrides an earlier one.
     */
    public int getActionIndex(){
        int index = -1;
        String selectedAction = CustomizeActivity.action;

        String[] actionArray = context.getResources().getStringArray(R.array.arrAction);

        for (int i = 0; i <actionArray.length ; i++){
            // selectedAction must be non-null, since equals is called on it.
            if (selectedAction.equals(actionArray[i])){
                switch (i){
                    case 0 : index = 0;
                        break;
                    case 1 : index = 1;
                        break;
                    case 2 : index = 2;
                        break;
                    case 3 : index = 3;
                        break;
                    case 4 : index = 4;
                        break;
                    case 5 : index = 5;
                        break;
                    case 6 : index = 6;
                        break;
                }
            }
        }

        return index;
    }
}
