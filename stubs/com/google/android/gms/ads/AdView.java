package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view: a plain view a layout can hold. a(request) is where the
 * SDK would load an ad; this stand-in reaches no ad network and only keeps the last request.
 */
public class AdView extends View {

    d_2 request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** loadAd */
    public void a(d_2 request) {
        this.request = request;
    }
}
