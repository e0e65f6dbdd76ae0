/*
 * Stand-in for the Google Play billing service (part of the Play Store app, not served): version 3
 * of the in-app billing interface, as an app.billing.RemoteStub. Tests register it with Robolectric
 * for the service's bind intent, so bindService hands it over as a device would. It answers unpaid:
 * billing is supported, every SKU asked has details at one price, nothing is owned, and the
 * purchase screen it opens takes no payment. Only tests switch it to paid (a buy then gives an
 * owned purchase, which a consume removes) or to unsupported.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.billing.RemoteStub;

public class InAppBillingService extends RemoteStub {

    public static final String PRICE = "$0.99";

    /** Tests only: the store takes payment. */
    public boolean paid;
    /** Tests only: false = billing is not supported on this device. */
    public boolean supported = true;

    private final Context context;
    /** Purchase data of the SKUs owned. */
    private final Map<String, String> owned = new LinkedHashMap<String, String>();
    private int orders;

    public InAppBillingService(Context context) {
        this.context = context;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return supported && apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
    }

    /** Product details of the SKUs asked. */
    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
        ArrayList<String> details = new ArrayList<String>();
        for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
            details.add(json("productId", sku, "type", type, "price", PRICE));
        }
        Bundle answer = answer(0);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    /** Purchases owned, on one page. */
    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle answer = answer(0);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(owned.values()));
        return answer;
    }

    /** The purchase screen; when paid it has taken payment and answers with the purchase. */
    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        if (owned.containsKey(sku)) {
            return answer(7);
        }
        Intent screen = new Intent("com.android.vending.billing.PURCHASE");
        if (paid) {
            orders++;
            String purchase = json("orderId", "GPA.0000-" + orders, "productId", sku,
                    "developerPayload", developerPayload, "purchaseToken", "token-" + orders);
            owned.put(sku, purchase);
            screen.putExtra("RESPONSE_CODE", 0);
            screen.putExtra("INAPP_PURCHASE_DATA", purchase);
        }
        Bundle answer = answer(0);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, orders, screen,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        for (Map.Entry<String, String> purchase : owned.entrySet()) {
            if (purchaseToken.equals(token(purchase.getValue()))) {
                owned.remove(purchase.getKey());
                return 0;
            }
        }
        return 8;
    }

    private static Bundle answer(int responseCode) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", responseCode);
        return answer;
    }

    private static String token(String purchase) {
        try {
            return new JSONObject(purchase).getString("purchaseToken");
        } catch (JSONException e) {
            return null;
        }
    }

    private static String json(String... pairs) {
        try {
            JSONObject o = new JSONObject();
            for (int i = 0; i < pairs.length; i += 2) {
                o.put(pairs[i], pairs[i + 1]);
            }
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
