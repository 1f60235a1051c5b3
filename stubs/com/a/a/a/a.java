package com.a.a.a;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Stand-in for the store's in-app billing service under the obfuscated name the app's files use.
 * The billing service is not rebuilt: b.a(IBinder) hands out an implementation that answers unpaid.
 */
public interface a {

    /** getPurchases */
    Bundle a(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    /** getSkuDetails */
    Bundle a(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    /** getBuyIntent */
    Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;
}
