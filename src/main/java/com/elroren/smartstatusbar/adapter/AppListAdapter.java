/*
 * Binds a list of AppInfo to rows inflated from the layout the caller passes. Each row must
 * contain img_appIcon and tv_appName, which getView fills from the item at that position.
 */
package com.elroren.smartstatusbar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elroren.smartstatusbar.R;
import com.elroren.smartstatusbar.model.AppInfo;

import java.util.List;

/**
 * Shows each app's icon and title in the given layout; sort() reorders the list it wraps.
 */
public class AppListAdapter extends ArrayAdapter<AppInfo> {

    /**
     * Kept so getView can inflate the same layout that the constructor handed to ArrayAdapter.
     */
    private int layout;

    public AppListAdapter(Context context, int layout, List<AppInfo> apps) {
        super(context, layout, apps);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is not inflated again; its icon and title are both overwritten below, so
        // nothing from its previous item remains.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        AppInfo app = getItem(position);
        ((ImageView) view.findViewById(R.id.img_appIcon)).setImageDrawable(app.getIcon());
        ((TextView) view.findViewById(R.id.tv_appName)).setText(app.getTitle());
        return view;
    }
}
