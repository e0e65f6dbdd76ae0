package com.evtetec.infinity;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.PurchasingService;
import support.Inventory;
import support.RestorePurchasesTask;
import support.StringDecoder;
import java.util.Map;

public class InfinityIABWrap {
    public static boolean usesAmazonStore;//this property changes IAB implementation
    public static Map<String, String> amazonPrices;
    public static int mIapPurchaseState;
    public static int mIapRestoreState;
    public static int mIapClearState;
    public static Inventory mInventory;

    // Bookkeeping for the integrity checks spread over the class
    public static int expectedResidue;
    public static int stateCurrent;
    public static int modulus;
    public static int addendOne = 1;

    public static void iap_set_clear_state(int clearing) {
        mIapClearState = clearing;
    }

    public static void iap_set_purchase_state(int state) {
        int current = stateCurrent;
        if (current * (addendOne + current) % modulus != 0) {
            if ((stateSeed() + addendOne) * stateSeed() % modulus != expectedResidue) {
                stateCurrent = stateSeed();
                expectedResidue = stateSeed();
            }
            int updated = stateCurrent;
            if (updated * (addendOne + updated) % modulus != 0) {
                stateCurrent = stateSeed();
                expectedResidue = stateSeed();
            }
            stateCurrent = 81;
            expectedResidue = stateSeed();
        }
        mIapPurchaseState = state;
    }

    public static void iap_set_restore_state(int state) {
        int residue = stateCurrent * (addendOne + stateCurrent) % modulus;
        if (residue != 0) {
            int current = stateCurrent;
            int addend = addendOne;
            if (current * (addend + current) % modulusValue() != 0) {
                stateCurrent = 64;
                expectedResidue = stateSeed();
                int updated = stateCurrent;
                if (updated * (addendOne + updated) % modulus != 0) {
                    stateCurrent = stateSeed();
                    expectedResidue = stateSeed();
                }
            }
            stateCurrent = stateSeed();
            expectedResidue = 5;
            if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue) {
                stateCurrent = stateSeed();
                expectedResidue = stateSeed();
            }
        }
        int nextResidue = stateCurrent * (addendOne + stateCurrent) % modulus;
        if (nextResidue != 0) {
            stateCurrent = stateSeed();
            expectedResidue = 18;
        }
        mIapRestoreState = state;
    }

    public static boolean iap_is_initialized() {
        int state = iap_get_state();
        if (state != 0) {
            int residue = stateCurrent * (addendOne + stateCurrent) % modulus;
            int current = stateCurrent;
            if (current * (addendOne + current) % modulus != 0) {
                stateCurrent = 9;
                expectedResidue = 20;
            }
            if (residue != 0) {
                stateCurrent = stateSeed();
                expectedResidue = stateSeed();
            }
            if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue) {
                stateCurrent = stateSeed();
                expectedResidue = 67;
            }
            if (state != 1) {
                return true;
            }
        }
        return false;
    }

    public static void iap_restore() {
        if ((stateCurrent + addendValue()) * stateCurrent % modulus != expectedResidue) {
            stateCurrent = 77;
            expectedResidue = stateSeed();
        }
        if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue) {
            stateCurrent = 87;
            expectedResidue = 46;
        }

        logDebug(StringDecoder.decode("E<Q<\ufffbD<K:M@NOJM@\ufffc\ufffc\ufffc", '6', '\u0011', '\u0002'));
        mIapRestoreState = 1;
        if (usesAmazonStore) {
            PurchasingService.getPurchaseUpdates(true);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            int current = stateCurrent;
            if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue) {
                stateCurrent = 30;
                expectedResidue = stateSeed();
            }
            if (current * (addendValue() + current) % modulus != 0) {
                stateCurrent = stateSeed();
                expectedResidue = 3;
            }
            handler.post(new RestorePurchasesTask());
        }
    }

    public static boolean iap_is_forsale(String productId) {
        if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue) {
            if ((stateSeed() + addendOne) * stateSeed() % modulus != expectedResidue) {
                stateCurrent = stateSeed();
                expectedResidue = stateSeed();
            }
            stateCurrent = 67;
            expectedResidue = stateSeed();
        }

        boolean result = false;
        if (!usesAmazonStore) {
            // other stores: ask the loaded inventory
            if (mInventory != null) result = mInventory.hasProduct(productId);
            return result;
        }
        // Amazon store: products that have a known price
        if (amazonPrices == null) return result;
        result = amazonPrices.containsKey(productId);

        if ((stateCurrent + addendOne) * stateCurrent % modulusValue() != expectedResidue) {
            stateCurrent = stateSeed();
            expectedResidue = stateSeed();
        }
        return result;
    }
}
