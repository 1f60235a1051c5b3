package com.elroren.smartstatusbar;

/**
 * Posted task that runs the drawer toggle's syncState() after setup.
 */
class DrawerInitRunnable implements Runnable {
    final FragmentDrawer drawer;

    DrawerInitRunnable(FragmentDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void run() {
        drawer.drawerToggle.syncState();
    }
}
