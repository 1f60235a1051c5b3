/*
 * Shows or hides the fragment's position detail panel when a toggle's checked state changes,
 * sliding it in with the given animation only when it becomes visible.
 */
package com.elroren.smartstatusbar;

import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;

class CheckedAnimationListener implements CompoundButton.OnCheckedChangeListener {
    final HomeFragment fragment;
    final Animation slideUpAnim;

    CheckedAnimationListener(HomeFragment fragment, Animation animation) {
        this.fragment = fragment;
        this.slideUpAnim = animation;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.fragment.positionDetailLayout.setVisibility(View.VISIBLE);
            this.fragment.positionDetailLayout.startAnimation(this.slideUpAnim);
            // Returning here keeps the panel from being hidden right after the reveal; unchecking
            // hides it at once, with no animation.
            return;
        }
        this.fragment.positionDetailLayout.setVisibility(View.GONE);
    }
}
