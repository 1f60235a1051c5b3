package com.elroren.smartstatusbar.FloatingApps.appPicker;

import com.elroren.smartstatusbar.model.AppInfo;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders apps by title using the default locale's collation rules, rather than plain character
 * order.
 */
class AppNameComparator implements Comparator<AppInfo> {
    final LoadAppsTask task;
    private final Collator collator;

           AppNameComparator(LoadAppsTask loadAppsTask, Collator collator1)
    {
        task = loadAppsTask;
        collator = collator1;
    }

    @Override
    public int compare(AppInfo appinfo, AppInfo appinfo1)
    {
        // A null title would make compare throw during the sort.
        return collator.compare(appinfo.getTitle(), appinfo1.getTitle());
    }
}
