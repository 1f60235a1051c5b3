/*
 * Drawer toggle that keeps the base icon behavior, makes the host activity rebuild its options
 * menu whenever the drawer fully opens or closes, and fades a toolbar while the drawer slides.
 */
package com.elroren.smartstatusbar;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {
    final FragmentDrawer drawer;
    final Toolbar toolbar;

    /**
     * The first toolbar goes to the base class to host the toggle icon; toolbar2 is the one stored
     * and faded in onDrawerSlide.
     */
    DrawerToggle(FragmentDrawer drawer, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes, Toolbar toolbar2) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.drawer = drawer;
        this.toolbar = toolbar2;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // Invalidating makes the activity rebuild its options menu, so menu items can reflect
        // whether the drawer is open.
        drawer.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        drawer.getActivity().invalidateOptionsMenu();
    }

    /**
     * slideOffset runs from 0 when closed to 1 when open, so alpha goes from 1.0 down to 0.5;
     * halfway gives 1 - 0.5 / 2 = 0.75.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
        // Fade the toolbar while the drawer slides open
        toolbar.setAlpha(1.0f - (slideOffset / 2.0f));
    }
}
