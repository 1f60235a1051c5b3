/*
 * Orders AppInfo entries by title using the given Collator, so sorting follows the locale's text
 * order instead of raw char codes.
 */
package com.elroren.smartstatusbar.FloatingApps.appPicker;

import com.elroren.smartstatusbar.model.AppInfo;

import java.text.Collator;
import java.util.Comparator;

class AppNameComparator implements Comparator<AppInfo> {
    final LoadAppsTask task;
    private final Collator collator;

    AppNameComparator(LoadAppsTask loadAppsTask, Collator collator)
    {
        task = loadAppsTask;
        this.collator = collator;
    }

    @Override
    public int compare(AppInfo first, AppInfo second)
    {
        return collator.compare(first.getTitle(), second.getTitle());
    }
}
