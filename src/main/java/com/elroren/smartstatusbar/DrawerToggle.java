package com.elroren.smartstatusbar;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.a.f;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Drawer toggle that refreshes the options menu when the drawer opens or closes and fades the
 * toolbar while it slides.
 */
class DrawerToggle extends f {
    final FragmentDrawer drawer;
    final Toolbar toolbar;

    /**
     * The toggle binds to toolbar, while toolbar2 is the view that gets faded.
     */
    DrawerToggle(FragmentDrawer drawer, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes, Toolbar toolbar2) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.drawer = drawer;
        this.toolbar = toolbar2;
    }

    @Override
    public void a(View drawerView) {
        super.a(drawerView);
        drawer.h().invalidateOptionsMenu();
    }

    @Override
    public void b(View drawerView) {
        super.b(drawerView);
        drawer.h().invalidateOptionsMenu();
    }

    @Override
    public void a(View drawerView, float slideOffset) {
        super.a(drawerView, slideOffset);
        // Fade the toolbar while the drawer slides open
        toolbar.setAlpha(1.0f - (slideOffset / 2.0f));
    }
}
