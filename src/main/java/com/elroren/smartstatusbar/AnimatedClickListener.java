/*
 * Click handler that plays the fragment's scale animation on the position layout, then forwards
 * the click to the position toggle as if it were tapped directly.
 */
package com.elroren.smartstatusbar;

import android.view.View;

class AnimatedClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    AnimatedClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.positionLayout.startAnimation(fragment.scaleAnim);
        fragment.positionToggle.performClick();
    }
}
