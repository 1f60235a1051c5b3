package com.elroren.smartstatusbar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The navigation drawer of activity_main: a plain panel with the app's name, opened and closed by
 * the toolbar's button through the DrawerToggle that setUp makes.
 */
public class FragmentDrawer extends Fragment {
    DrawerToggle drawerToggle;
    NavigationDrawerCallbacks callbacks;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
    }

    /**
     * Binds the toggle to toolbar, makes it the drawer's listener and syncs its icon once the
     * drawer layout has been laid out.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        drawerToggle = new DrawerToggle(this, getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close, toolbar);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerLayout.post(new DrawerInitRunnable(this));
    }

    public void setCallbacks(NavigationDrawerCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
