// Stand-in for the Play Store's billing service interface, as the billing client calls it.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {
    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getProductDetails(int apiVersion, String packageName, String type, Bundle request) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String productId, String type, Bundle extraParams) throws RemoteException;

    Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    Bundle consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    /** The service behind a binder, or null when the binder is not one. */
    static IInAppBillingService asInterface(IBinder binder) {
        IInterface service = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
        return service instanceof IInAppBillingService ? (IInAppBillingService) service : null;
    }
}
