/*
 * This stub toggles the drawer from the toolbar button as the support library does, but draws a
 * fixed white square and does not track the slide.
 */
package android.support.v7.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

/**
 * Stand-in for the support library's drawer toggle. It listens to the real support-v4
 * DrawerLayout and lets the toolbar's navigation button open and close the drawer. The navigation
 * icon is a plain placeholder square.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openDrawerContentDescRes;
    private final int closeDrawerContentDescRes;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                 int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActionBarDrawerToggle.this.drawerLayout.isDrawerVisible(Gravity.START)) {
                    ActionBarDrawerToggle.this.drawerLayout.closeDrawer(Gravity.START);
                } else {
                    ActionBarDrawerToggle.this.drawerLayout.openDrawer(Gravity.START);
                }
            }
        });
    }

    /** The navigation button shows the icon and says what a press will do. */
    public void syncState() {
        // The library's toggle draws an arrow icon; this stub draws a fixed square.
        GradientDrawable icon = new GradientDrawable();
        icon.setColor(Color.WHITE);
        int size = (int) (24 * activity.getResources().getDisplayMetrics().density);
        icon.setSize(size, size);
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationContentDescription(drawerLayout.isDrawerOpen(Gravity.START)
                ? closeDrawerContentDescRes : openDrawerContentDescRes);
    }

    /**
     * Empty here, while the library's toggle moves its icon with slideOffset.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        syncState();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        syncState();
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
