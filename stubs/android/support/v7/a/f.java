package android.support.v7.a;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

/**
 * Stand-in for the support library's drawer toggle under the obfuscated name the app's files use.
 * It listens to the real support-v4 DrawerLayout, passes its slide, open and close on to a(View,
 * float), a(View) and b(View), and lets the toolbar's navigation button open and close the drawer.
 * The navigation icon is a plain placeholder square.
 */
public class f implements DrawerLayout.DrawerListener {

    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openDrawerContentDescRes;
    private final int closeDrawerContentDescRes;

    public f(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
             int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (f.this.drawerLayout.isDrawerVisible(Gravity.START)) {
                    f.this.drawerLayout.closeDrawer(Gravity.START);
                } else {
                    f.this.drawerLayout.openDrawer(Gravity.START);
                }
            }
        });
    }

    /** syncState: the navigation button shows the icon and says what a press will do. */
    public void a() {
        GradientDrawable icon = new GradientDrawable();
        icon.setColor(Color.WHITE);
        int size = (int) (24 * activity.getResources().getDisplayMetrics().density);
        icon.setSize(size, size);
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationContentDescription(drawerLayout.isDrawerOpen(Gravity.START)
                ? closeDrawerContentDescRes : openDrawerContentDescRes);
    }

    /** onDrawerOpened */
    public void a(View drawerView) {
        a();
    }

    /** onDrawerClosed */
    public void b(View drawerView) {
        a();
    }

    /** onDrawerSlide */
    public void a(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        a(drawerView, slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        a(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        b(drawerView);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
