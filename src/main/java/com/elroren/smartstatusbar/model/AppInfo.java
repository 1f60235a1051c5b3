/*
 * Plain mutable holder for one app's title, package name and icon. Each field stays null until its
 * setter runs, and the setters store values without any check.
 */
package com.elroren.smartstatusbar.model;

import android.graphics.drawable.Drawable;

/**
 * A launcher app: its title, package name and icon.
 */
public class AppInfo {

    private String title;
    private String packageName;
    private Drawable icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
