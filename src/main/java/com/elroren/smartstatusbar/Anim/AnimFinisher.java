/*
 * Runnable that finishes the given AnimActivity; playAnimation posts it to fire once the animation
 * duration has passed.
 */
package com.elroren.smartstatusbar.Anim;

class AnimFinisher implements Runnable {

    final AnimActivity activity;

    AnimFinisher(AnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
