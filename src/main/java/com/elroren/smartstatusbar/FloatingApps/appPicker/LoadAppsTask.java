/*
 * Loads the launchable apps for AppPicker in the background and then shows the picker.
 * onPreExecute puts up a "Loading..." progress dialog. doInBackground queries the activities in
 * the launcher category, adds one AppInfo per match to appPicker.apps, and rebuilds and sorts the
 * adapter by title. onPostExecute attaches the adapter to the grid, shows the picker dialog and
 * removes the progress dialog. The raw AsyncTask overrides cast their arguments and forward to the
 * typed Void methods.
 */
package com.elroren.smartstatusbar.FloatingApps.appPicker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import com.elroren.smartstatusbar.R;
import com.elroren.smartstatusbar.adapter.AppListAdapter;
import com.elroren.smartstatusbar.model.AppInfo;

import java.text.Collator;
import java.util.List;

class LoadAppsTask extends AsyncTask {
    final AppPicker appPicker;
    private ProgressDialog progressDialog;

    LoadAppsTask(AppPicker appPicker)
    {
        this.appPicker = appPicker;
        // Created in the constructor so it already exists when onPreExecute shows it.
        progressDialog = new ProgressDialog(appPicker.context);
    }

    protected Void doInBackground(Void[] params){
        PackageManager packageManager = appPicker.context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // There is one ResolveInfo per launcher activity, so an app with two launcher entries
        // appears twice.
        List<ResolveInfo> appsList = packageManager.queryIntentActivities(intent, 0);

        for(int i = 0; i<appsList.size(); i++)
        {
            AppInfo appInfo = new AppInfo();
            ResolveInfo info = appsList.get(i);

            appInfo.setPackageName(info.activityInfo.packageName);
            appInfo.setTitle(info.loadLabel(packageManager).toString());
            appInfo.setIcon(info.loadIcon(packageManager));

            appPicker.apps.add(appInfo);
            // The adapter is rebuilt and sorted on every pass, so after the last pass it holds
            // every app in collator order by title. With no matches the loop never runs and
            // adapter keeps its previous value.
            appPicker.adapter = new AppListAdapter(appPicker.context.getApplicationContext(), R.layout.custom_apps_layout, appPicker.apps);
            Collator collator = Collator.getInstance();
            appPicker.adapter.sort(new AppNameComparator(this ,collator));

        }

        return null;
    }

    /**
     * Runs on the main thread through onPostExecute, so touching the grid and dialogs here is
     * allowed; the picker appears before the progress dialog is removed.
     */
    protected void showApps(Void result)
    {
        appPicker.appGrid.setAdapter(appPicker.adapter);
        appPicker.dialog.show();
        progressDialog.dismiss();
        super.onPostExecute(result);
    }

    protected void updateProgress(Void[] values)
    {
        super.onProgressUpdate(values);
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        // The framework calls this raw override, which casts the arguments and forwards them to
        // the typed Void version.
        return doInBackground((Void[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showApps((Void)result);
    }

    @Override
    protected void onPreExecute()
    {
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object[] values)
    {
        updateProgress((Void[])values);
    }
}
