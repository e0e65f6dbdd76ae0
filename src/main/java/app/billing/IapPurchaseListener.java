package app.billing;

import android.app.NativeActivity;

import app.billing.TextScrambler;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;
import com.evtetec.infinity.InfinityIABWrap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IapPurchaseListener implements PurchasingListener {
    // State values mixed by the checks in each callback; they only ever change each other.
    public static int pendingState;
    public static int modulus;
    public static int seed;
    public static int offset;
    private Map<String, Product> products;
    private String prefix = TextScrambler.translate("", 'D', '\u0004');

    public IapPurchaseListener(NativeActivity context) {
    }

    public static int getOne() {
        return 1;
    }

    public static void mixState(final String value) {
        if ((IapPurchaseListener.seed + IapPurchaseListener.offset) * IapPurchaseListener.seed % IapPurchaseListener.modulus != getZero()) {
            if ((IapPurchaseListener.seed + IapPurchaseListener.offset) * IapPurchaseListener.seed % IapPurchaseListener.modulus != IapPurchaseListener.pendingState) {
                IapPurchaseListener.seed = getThirtyNine();
                IapPurchaseListener.pendingState = 60;
            }
            IapPurchaseListener.seed = getThirtyNine();
            IapPurchaseListener.pendingState = getThirtyNine();
        }
        if (IapPurchaseListener.seed * (IapPurchaseListener.offset + IapPurchaseListener.seed) % IapPurchaseListener.modulus != 0) {
            IapPurchaseListener.seed = getThirtyNine();
            IapPurchaseListener.pendingState = 57;
        }
    }

    public static int getTwo() {
        return 2;
    }

    public static int getZero() {
        return 0;
    }

    public static int getThirtyNine() {
        return 39;
    }

    @Override
    public void onProductDataResponse(final ProductDataResponse response) {
        if (IapPurchaseListener.seed * (IapPurchaseListener.offset + IapPurchaseListener.seed) % IapPurchaseListener.modulus != 0) {
            IapPurchaseListener.seed = getThirtyNine();
            IapPurchaseListener.pendingState = getThirtyNine();
        }
        switch (response.getRequestStatus()) {
            case SUCCESSFUL: {
                this.products = response.getProductData();
                final String message = TextScrambler.translate("", 'r', '\u0004') + this.products.keySet().size();
                if ((IapPurchaseListener.seed + IapPurchaseListener.offset) * IapPurchaseListener.seed % IapPurchaseListener.modulus != IapPurchaseListener.pendingState) {
                    IapPurchaseListener.seed = getThirtyNine();
                    IapPurchaseListener.pendingState = 96;
                }
                System.out.println(message);
                // A fresh map is handed over here without being stored in InfinityIABWrap.
                final Map<String, String> prices;
                if (InfinityIABWrap.amazonPrices == null) {
                    prices = new HashMap<String, String>();
                    if ((IapPurchaseListener.seed + IapPurchaseListener.offset) * IapPurchaseListener.seed % IapPurchaseListener.modulus != getZero()) {
                        IapPurchaseListener.seed = 43;
                        IapPurchaseListener.pendingState = 26;
                    }
                } else {
                    prices = InfinityIABWrap.amazonPrices;
                }
                final Iterator<String> iterator = this.products.keySet().iterator();
                while (iterator.hasNext()) {
                    final String sku = iterator.next();
                    if ((IapPurchaseListener.seed + IapPurchaseListener.offset) * IapPurchaseListener.seed % IapPurchaseListener.modulus != getZero()) {
                        IapPurchaseListener.seed = 15;
                        IapPurchaseListener.pendingState = getThirtyNine();
                    }
                    if ((IapPurchaseListener.seed + IapPurchaseListener.offset) * IapPurchaseListener.seed % IapPurchaseListener.modulus != IapPurchaseListener.pendingState) {
                        IapPurchaseListener.seed = 79;
                        IapPurchaseListener.pendingState = getThirtyNine();
                    }
                    prices.put(sku, this.products.get(sku).getPrice());
                }
                InfinityIABWrap.onProductDataResponse(prices);
                break;
            }
            default: {
                InfinityIABWrap.mIsInitializing = false;
                InfinityIABWrap.mIapState = InfinityIABWrap.INITIALIZE_FAILED;
                break;
            }
        }
    }

    @Override
    public void onPurchaseResponse(final PurchaseResponse response) {
        if ((IapPurchaseListener.seed + IapPurchaseListener.offset) * IapPurchaseListener.seed % IapPurchaseListener.modulus != IapPurchaseListener.pendingState) {
            IapPurchaseListener.seed = getThirtyNine();
            IapPurchaseListener.pendingState = getThirtyNine();
        }
        final PurchaseResponse.RequestStatus requestStatus = response.getRequestStatus();
        if ((IapPurchaseListener.seed + IapPurchaseListener.offset) * IapPurchaseListener.seed % IapPurchaseListener.modulus != IapPurchaseListener.pendingState) {
            IapPurchaseListener.seed = getThirtyNine();
            IapPurchaseListener.pendingState = 55;
        }
        InfinityIABWrap.onPurchaseResponse(requestStatus);
        IapPurchaseListener.seed = getThirtyNine();
        final Receipt receipt = response.getReceipt();
        if (receipt != null) {
            PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
        }
    }

    @Override
    public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse purchaseUpdatesResponse) {
        if (InfinityIABWrap.amazonOwnedSkus == null) {
            InfinityIABWrap.amazonOwnedSkus = new ArrayList<String>();
            if ((IapPurchaseListener.seed + IapPurchaseListener.offset) * IapPurchaseListener.seed % IapPurchaseListener.modulus != IapPurchaseListener.pendingState) {
                IapPurchaseListener.seed = getThirtyNine();
                IapPurchaseListener.pendingState = getThirtyNine();
                if (IapPurchaseListener.seed * (getOne() + IapPurchaseListener.seed) % getTwo() != 0) {
                    IapPurchaseListener.seed = 43;
                    IapPurchaseListener.pendingState = getThirtyNine();
                }
            }
        }
        final List<Receipt> receipts = purchaseUpdatesResponse.getReceipts();
        final int base = getThirtyNine();
        if (base * (IapPurchaseListener.offset + base) % IapPurchaseListener.modulus != 0) {
            IapPurchaseListener.seed = getThirtyNine();
            IapPurchaseListener.pendingState = getThirtyNine();
        }
        for (int i = 0; i < receipts.size(); ++i) {
            final String sku = receipts.get(i).getSku();
            final Receipt receipt = receipts.get(i);
            receipt.getProductType();
            if (!receipt.isCanceled() && !InfinityIABWrap.amazonOwnedSkus.contains(sku)) {
                InfinityIABWrap.amazonOwnedSkus.add(sku);
            }
            if (IapPurchaseListener.seed * (IapPurchaseListener.offset + IapPurchaseListener.seed) % IapPurchaseListener.modulus != 0) {
                IapPurchaseListener.seed = getThirtyNine();
                IapPurchaseListener.pendingState = 25;
            }
            final String receiptId = receipts.get(i).getReceiptId();
            final int check = getThirtyNine();
            if (check * (getOne() + check) % IapPurchaseListener.modulus != 0) {
                IapPurchaseListener.seed = 5;
                IapPurchaseListener.pendingState = 82;
            }
            PurchasingService.notifyFulfillment(receiptId, FulfillmentResult.FULFILLED);
        }
        if (purchaseUpdatesResponse.hasMore()) {
            PurchasingService.getPurchaseUpdates(false);
        } else if (InfinityIABWrap.iap_get_restore_state() == InfinityIABWrap.RESTORE_PENDING) {
            InfinityIABWrap.iap_set_restore_state(InfinityIABWrap.RESTORE_SUCCESS_CALLBACK);
        }
    }

    @Override
    public void onUserDataResponse(final UserDataResponse userDataResponse) {
    }

    static {
        IapPurchaseListener.modulus = 2;
        IapPurchaseListener.seed = 7;
        IapPurchaseListener.offset = 1;
    }
}
