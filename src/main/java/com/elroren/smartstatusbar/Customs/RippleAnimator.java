/*
 * Grows a RippleLinearLayout's ripple one step per run and reposts itself after 1 ms until the
 * radius reaches maxRadius, then calls the stored click listener.
 */
package com.elroren.smartstatusbar.Customs;

class RippleAnimator implements Runnable {

    final RippleLinearLayout layout;

    RippleAnimator(RippleLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {

        if(layout.rippleRadius < layout.maxRadius) {
            layout.rippleRadius += layout.rippleStep;
            // Alpha falls linearly with the radius: at half of maxRadius it is 90 - 45 = 45.
            layout.ripplePaint.setAlpha(90 - (int) (layout.rippleRadius / layout.maxRadius * 90f));
            layout.handler.postDelayed(this, 1);
        } else if (layout.clickListener != null) {
            layout.clickListener.onClick(layout);
        }
    }
}
