/*
 * Posted by FloatingStatusBar.show() 500 ms after the bar is tinted; it clears the root layout's
 * tint and sets its alpha to 0, which hides the whole bar.
 */
package com.elroren.smartstatusbar.FloatingApps;

import com.elroren.smartstatusbar.R;

class HideBackgroundRunnable implements Runnable {

    final FloatingStatusBar owner;

    HideBackgroundRunnable(FloatingStatusBar floatingStatusBar) {
        this.owner = floatingStatusBar;
    }

    @Override
    public void run() {
        owner.rootLayout.setBackgroundColor(owner.context.getResources().getColor(R.color.transparent));
        owner.rootLayout.setAlpha(0f);
    }
}
