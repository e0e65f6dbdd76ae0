/*
 * Stand-in for the Amazon Appstore in-app purchasing SDK (not served). It answers as the store
 * would, later on the main thread through the registered listener, and unpaid: every SKU asked has
 * product data at one price, a purchase fails, and the purchase updates hold no receipts. Only
 * tests switch it to paid (a purchase then gives an entitlement receipt) or to unsupported.
 */
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PurchasingService {

    public static final String PRICE = "$0.99";

    /** Tests only: the store takes payment. */
    public static boolean paid;
    /** Tests only: false = the store does not serve this device. */
    public static boolean supported = true;

    private static PurchasingListener listener;
    private static final List<Receipt> receipts = new ArrayList<Receipt>();
    private static int updatesSent;

    private PurchasingService() {
    }

    public static void registerListener(Context context, PurchasingListener purchasingListener) {
        listener = purchasingListener;
    }

    public static void getProductData(Set<String> skus) {
        final Map<String, Product> products = new HashMap<String, Product>();
        for (String sku : skus) {
            products.put(sku, new Product(PRICE));
        }
        final ProductDataResponse.RequestStatus status = supported
                ? ProductDataResponse.RequestStatus.SUCCESSFUL : ProductDataResponse.RequestStatus.NOT_SUPPORTED;
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onProductDataResponse(new ProductDataResponse(status, products));
            }
        });
    }

    public static void purchase(String sku) {
        PurchaseResponse.RequestStatus status = PurchaseResponse.RequestStatus.FAILED;
        Receipt receipt = null;
        if (!supported) {
            status = PurchaseResponse.RequestStatus.NOT_SUPPORTED;
        } else if (paid && owns(sku)) {
            status = PurchaseResponse.RequestStatus.ALREADY_PURCHASED;
        } else if (paid) {
            receipt = new Receipt("receipt-" + (receipts.size() + 1), sku);
            receipts.add(receipt);
            status = PurchaseResponse.RequestStatus.SUCCESSFUL;
        }
        final PurchaseResponse response = new PurchaseResponse(status, receipt);
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseResponse(response);
            }
        });
    }

    /** All receipts when reset, else those since the last answer. */
    public static void getPurchaseUpdates(boolean reset) {
        final List<Receipt> update = new ArrayList<Receipt>(receipts.subList(reset ? 0 : updatesSent, receipts.size()));
        updatesSent = receipts.size();
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(update, false));
            }
        });
    }

    /** No store keeps a record of fulfilment here. */
    public static void notifyFulfillment(String receiptId, FulfillmentResult result) {
    }

    private static boolean owns(String sku) {
        for (Receipt receipt : receipts) {
            if (receipt.getSku().equals(sku)) {
                return true;
            }
        }
        return false;
    }

    private static void answer(Runnable response) {
        new Handler(Looper.getMainLooper()).post(response);
    }
}
