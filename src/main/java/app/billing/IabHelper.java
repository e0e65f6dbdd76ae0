/*
 * Wraps the billing service's binder behind listener callbacks. startSetup binds the service, and
 * the other operations need the connection it sets up: every service call first checks service for
 * null and otherwise answers code 3, which describeCode names "Billing Unavailable". Queries and
 * consumes hand their work to new threads with a main-looper Handler. launchPurchaseFlow and
 * handleActivityResult are linked through a stored request code and listener. startAsync and
 * endAsync only record the running operation's name for the debug log, and dispose sets disposed,
 * which the connection callback checks before it reports.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the Google Play billing service (version 3 of its interface): binds it, reads the
 * purchases owned and the product details, buys and consumes. Queries and consumes run on a
 * worker thread; their results reach the listeners on the main thread.
 */
public class IabHelper {

    /**
     * Passed as the version argument to every call this class makes on the service.
     */
    public static final int API_VERSION = 3;
    public static final String ITEM_TYPE_INAPP = "inapp";

    // Keys of the service's bundles and of the purchase screen's answer
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String DETAILS_LIST = "DETAILS_LIST";
    public static final String BUY_INTENT = "BUY_INTENT";
    public static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    public static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";
    public static final String ITEM_ID_LIST = "ITEM_ID_LIST";

    // Answers of the helper itself
    public static final int REMOTE_EXCEPTION = -1001;
    public static final int BAD_RESPONSE = -1002;
    public static final int SEND_INTENT_FAILED = -1004;
    public static final int USER_CANCELLED = -1005;
    public static final int UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int MISSING_TOKEN = -1007;

    /** Set by dispose(): no result is posted from then on. */
    public boolean disposed;

    private final Activity activity;
    private boolean debugLog;
    private BillingService service;
    private ServiceConnection serviceConnection;
    /**
     * Holds only a label for the debug log. It is empty when no operation has been started or the
     * last one has ended.
     */
    private String asyncOperation = "";
    /**
     * Set only when the purchase screen was actually launched. handleActivityResult matches on
     * this code and then clears the listener, so one purchase answer is delivered at most once.
     */
    private int purchaseRequestCode;
    private PurchaseFinishedListener purchaseListener;

    /** The key would check the purchases' signatures; no purchase is checked here. */
    public IabHelper(Activity activity, String key) {
        this.activity = activity;
    }

    /** Turns the helper's debug log on or off; the service is bound by startSetup(listener). */
    public void enableDebugLogging(boolean debugLog) {
        this.debugLog = debugLog;
    }

    /** Binds the billing service; the listener hears whether in-app billing is supported. */
    public void startSetup(final SetupFinishedListener listener) {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // A connection that arrives after dispose neither stores the binder nor calls the
                // listener.
                if (disposed) {
                    return;
                }
                service = RemoteStub.asInterface(binder);
                listener.onSetupFinished(checkBillingSupported());
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // From here on, calls that need the service report code 3 until a new connection
                // sets it again.
                service = null;
            }
        };
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Naming the package makes the intent explicit, which bindService requires for services on
        // current Android releases.
        intent.setPackage("com.android.vending");
        // When binding is refused, the listener hears code 3 at once on the calling thread.
        // Otherwise it hears later from onServiceConnected.
        if (!activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            listener.onSetupFinished(new ApiResponse(3, null));
        }
    }

    private ApiResponse checkBillingSupported() {
        if (service == null) {
            return new ApiResponse(3, null);
        }
        try {
            // The service's own answer becomes the result code unchanged, so 0 means in-app
            // billing is supported.
            return new ApiResponse(service.isBillingSupported(API_VERSION, activity.getPackageName(), ITEM_TYPE_INAPP), null);
        } catch (RemoteException e) {
            return new ApiResponse(REMOTE_EXCEPTION, null);
        }
    }

    /** Reads the purchases owned and, when asked, the details of those and of the given SKUs. */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
        startAsync("refresh inventory");
        new Thread(new InventoryCallbackTask(this, querySkuDetails, moreSkus, listener,
                new Handler(Looper.getMainLooper()))).start();
    }

    /**
     * Blocks on binder calls, so it belongs off the main thread. Each failure is thrown as an
     * AppException that carries a response code.
     */
    public Inventory queryInventory(boolean querySkuDetails, List moreSkus) throws AppException {
        if (service == null) {
            throw new AppException(3, null);
        }
        Inventory inventory = new Inventory();
        try {
            String token = null;
            // The first request passes a null token. Each answer may carry a continuation token
            // for the next page, and the loop stops when the token is null or empty.
            do {
                Bundle owned = service.getPurchases(API_VERSION, activity.getPackageName(), ITEM_TYPE_INAPP, token);
                checkResponse(owned);
                for (String json : owned.getStringArrayList(INAPP_PURCHASE_DATA_LIST)) {
                    inventory.putEntry(new ItemRecord(ITEM_TYPE_INAPP, json));
                }
                token = owned.getString(INAPP_CONTINUATION_TOKEN);
            } while (!TextUtils.isEmpty(token));
            if (querySkuDetails) {
                // Owned SKUs come first and then the extra SKUs not yet present. For example,
                // owned [a] with moreSkus [a, b] gives [a, b].
                ArrayList<String> skus = new ArrayList<String>(inventory.getSkusOfType(ITEM_TYPE_INAPP));
                if (moreSkus != null) {
                    for (Object sku : moreSkus) {
                        if (!skus.contains(sku)) {
                            skus.add((String) sku);
                        }
                    }
                }
                // When there are no SKUs at all, the details request is skipped and the inventory
                // holds only the owned records.
                if (!skus.isEmpty()) {
                    Bundle query = new Bundle();
                    query.putStringArrayList(ITEM_ID_LIST, skus);
                    Bundle details = service.getSkuDetails(API_VERSION, activity.getPackageName(), ITEM_TYPE_INAPP, query);
                    checkResponse(details);
                    for (String json : details.getStringArrayList(DETAILS_LIST)) {
                        inventory.addSkuDetails(new SkuDetails(json));
                    }
                }
            }
        } catch (RemoteException e) {
            throw new AppException(REMOTE_EXCEPTION, null, e);
        } catch (JSONException e) {
            throw new AppException(BAD_RESPONSE, null, e);
        }
        return inventory;
    }

    /**
     * A null bundle counts as a bad response. Bundle.getInt returns 0 for a missing key, so an
     * answer without RESPONSE_CODE passes as success.
     */
    private static void checkResponse(Bundle answer) throws AppException {
        if (answer == null) {
            throw new AppException(BAD_RESPONSE, null);
        }
        int response = answer.getInt(RESPONSE_CODE);
        if (response != 0) {
            throw new AppException(response, null);
        }
    }

    /** Consumes one purchase; the listener hears the result. */
    public void consume(ItemRecord item, ConsumeFinishedListener listener) {
        // Wraps the single item in a list so the same ConsumeTask serves both entry points. The
        // listener then hears only the first result.
        List<ItemRecord> items = new ArrayList<ItemRecord>();
        items.add(item);
        startAsync("consume");
        new Thread(new ConsumeTask(this, items, listener, new Handler(Looper.getMainLooper()), null)).start();
    }

    /** Consumes several purchases; the callback, if any, hears every result at once. */
    public void consumeItems(List<ItemRecord> items, ConsumeMultiFinishedListener callback) {
        startAsync("consume");
        // With no per-item listener, only the callback hears the results, and it can be null.
        new Thread(new ConsumeTask(this, items, null, new Handler(Looper.getMainLooper()), callback)).start();
    }

    public void consume(ItemRecord item) throws AppException {
        // The token check comes first, so an item without a token fails with MISSING_TOKEN and
        // makes no binder call.
        if (TextUtils.isEmpty(item.getToken())) {
            throw new AppException(MISSING_TOKEN, null);
        }
        if (service == null) {
            throw new AppException(3, null);
        }
        int response;
        try {
            response = service.consumePurchase(API_VERSION, activity.getPackageName(), item.getToken());
        } catch (RemoteException e) {
            throw new AppException(REMOTE_EXCEPTION, null, e);
        }
        if (response != 0) {
            throw new AppException(response, null);
        }
    }

    /** Opens the store's purchase screen; its answer comes back through handleActivityResult. */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, PurchaseFinishedListener listener, String payload) {
        startAsync("launchPurchaseFlow");
        // Starts at 3 so that a missing service or a null bundle reports code 3 to the listener.
        int response = 3;
        try {
            Bundle buy = service == null ? null : service.getBuyIntent(API_VERSION, activity.getPackageName(), sku, ITEM_TYPE_INAPP, payload);
            if (buy != null) {
                response = buy.getInt(RESPONSE_CODE);
            }
            // On success the operation stays open: the method returns without endAsync, and
            // handleActivityResult ends it.
            if (response == 0) {
                purchaseRequestCode = requestCode;
                purchaseListener = listener;
                PendingIntent pendingIntent = buy.getParcelable(BUY_INTENT);
                act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                return;
            }
        } catch (RemoteException e) {
            response = REMOTE_EXCEPTION;
        } catch (IntentSender.SendIntentException e) {
            response = SEND_INTENT_FAILED;
        }
        // Every failure path ends the operation and reports synchronously, with a null item.
        endAsync();
        listener.onPurchaseFinished(new ApiResponse(response, null), null);
    }

    /** Takes the purchase screen's answer; false when the result is not the purchase's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code, or arriving when no purchase is pending, are left to
        // the caller, which learns this from the false return.
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        PurchaseFinishedListener listener = purchaseListener;
        // Cleared before the listener runs, so a second delivery of the same result returns false.
        purchaseListener = null;
        endAsync();
        ApiResponse result;
        ItemRecord item = null;
        // The order matters. A cancel is reported even when data is null, a missing intent is
        // checked before other result codes, and only a RESULT_OK answer has its RESPONSE_CODE
        // extra read, which defaults to 0 when absent.
        if (resultCode == Activity.RESULT_CANCELED) {
            result = new ApiResponse(USER_CANCELLED, null);
        } else if (data == null) {
            result = new ApiResponse(BAD_RESPONSE, null);
        } else if (resultCode != Activity.RESULT_OK) {
            result = new ApiResponse(UNKNOWN_PURCHASE_RESPONSE, null);
        } else if (data.getIntExtra(RESPONSE_CODE, 0) != 0) {
            result = new ApiResponse(data.getIntExtra(RESPONSE_CODE, 0), null);
        } else {
            try {
                // A purchase data extra that fails to parse or is null gives BAD_RESPONSE, and the
                // item stays null.
                item = new ItemRecord(ITEM_TYPE_INAPP, data.getStringExtra(INAPP_PURCHASE_DATA));
                result = new ApiResponse(0, null);
            } catch (JSONException | NullPointerException e) {
                result = new ApiResponse(BAD_RESPONSE, null);
            }
        }
        listener.onPurchaseFinished(result, item);
        return true;
    }

    public void dispose() {
        // Unbinds only when startSetup created a connection. Setting disposed stops a late
        // connection from being used.
        if (serviceConnection != null) {
            activity.unbindService(serviceConnection);
        }
        serviceConnection = null;
        service = null;
        purchaseListener = null;
        disposed = true;
    }

    private void startAsync(String operation) {
        asyncOperation = operation;
        log("Starting async operation: " + operation);
    }

    /** Ends the running operation, right before its result is posted. */
    public void endAsync() {
        log("Ending async operation: " + asyncOperation);
        asyncOperation = "";
    }

    private void log(String message) {
        if (debugLog) {
            Log.d("IabHelper", message);
        }
    }

    /**
     * Codes 0 to 8 index the service names and codes -1000 to -1007 index the helper names. For
     * example, -1003 maps to index 3, "Signature verification failed", while 9 or -1008 falls
     * outside both tables and gives "9:Unknown" or "-1008:Unknown".
     */
    public static String describeCode(int code) {
        String[] service = "OK/User Canceled/Unknown/Billing Unavailable/Item unavailable/Developer Error/Error/Item Already Owned/Item not owned".split("/");
        String[] helper = "OK/Remote exception/Bad response received/Signature verification failed/Send intent failed/User cancelled/Unknown purchase response/Missing token".split("/");
        if (code >= 0 && code < service.length) {
            return service[code];
        }
        if (code <= -1000 && -1000 - code < helper.length) {
            return helper[-1000 - code];
        }
        return code + ":Unknown";
    }
}
