/*
 * Declares the calls of a remote billing service reached through Android binder IPC (it extends
 * IInterface). Every method takes the API version and caller package name, and any of them may
 * throw RemoteException when the remote call fails.
 */
package app.billing;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote billing service interface.
 */
public interface BillingService extends IInterface {

	int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

	Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

	/**
	 * Unlike the Bundle-returning queries, this reports its outcome as a single int and names the
	 * purchase by its token.
	 */
	int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

}
