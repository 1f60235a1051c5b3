package com.a.a.a;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Stand-in for the billing service's binder stub under the obfuscated name the app's files use.
 * Whatever binder the host hands over, a(IBinder) gives a billing service that answers unpaid:
 * billing is unavailable (response code 3), it owns nothing and sells nothing.
 */
public class b implements a {

    static final int BILLING_UNAVAILABLE = 3;

    /** asInterface */
    public static a a(IBinder binder) {
        return new b();
    }

    private static Bundle unavailable() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
        return bundle;
    }

    @Override
    public Bundle a(int apiVersion, String packageName, String type, String continuationToken) {
        return unavailable();
    }

    @Override
    public Bundle a(int apiVersion, String packageName, String type, Bundle skusBundle) {
        return unavailable();
    }

    /** A missing BUY_INTENT means "already owned" to the app, so a buy request is refused outright. */
    @Override
    public Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException {
        throw new RemoteException("billing unavailable");
    }
}
