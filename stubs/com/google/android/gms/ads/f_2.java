package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request builder under the name the app's files use; a() builds the
 * request.
 */
public class f_2 {

    /** build */
    public d_2 a() {
        return new d_2();
    }
}
