package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request under the name the app's files use. It carries nothing.
 */
public class d_2 {

    d_2() {
    }
}
