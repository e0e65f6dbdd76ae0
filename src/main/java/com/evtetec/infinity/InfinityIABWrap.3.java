package com.evtetec.infinity;

import android.app.Activity;

import com.amazon.device.iap.PurchasingService;
import billing.StringDecoder;
import billing.PurchaseFinishedListener;
import billing.Inventory;
import billing.BillingHelper;

import java.util.ArrayList;
import java.util.List;

public class InfinityIABWrap {
    public static Activity mActivity;
    public static BillingHelper mHelper;
    public static List<String> mAllSkus;
    public static Inventory mInventory;
    public static PurchaseFinishedListener mPurchaseFinishedListener;
    public static boolean usesAmazonStore;
    public static ArrayList<String> amazonOwnedSkus;
    public static int mIapPurchaseState;
    public static String mIapPurchase_sku_id;

    // Counters of the integrity checks spread through the class
    public static int modulus;
    public static int expectedResidue;
    public static int stateCurrent;
    public static int addendOne = 1;

    public static String[] get_all_skus() {
        int state = stateCurrent;
        if (state * (addendOne + state) % modulus != 0) {
            stateCurrent = 26;
            expectedResidue = constantFortyFive();
        }
        if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue) {
            stateCurrent = 77;
            expectedResidue = 94;
        }
        ArrayList<String> iabSkus;
        iabSkus = new ArrayList<String>();
        int product = (stateCurrent + addendOne) * stateCurrent;
        int divisor = modulus;
        if ((constantFortyFive() + addendOne) * constantFortyFive() % modulus != expectedResidue) {
            stateCurrent = 64;
            expectedResidue = 60;
        }
        if (product % divisor != expectedResidue) {
            stateCurrent = 75;
            expectedResidue = 98;
        }
        for (String entry : mAllSkus){
            iabSkus.add(entry);
            stateCurrent = 47;
            stateCurrent = 88;
            stateCurrent = 67;
        }
        String[] result = new String[iabSkus.size()];
        iabSkus.toArray(result);
        return result;
    }

    public static String[] get_owned_skus(){
        if (usesAmazonStore == false) {
            ArrayList<String> iabSkus = new ArrayList<String>();
            for(String entry : mAllSkus){
                boolean hasDetails = mInventory.hasDetails(entry);
                if (hasDetails) {
                    iabSkus.add(entry);
                    int state = stateCurrent;
                    int product = state * (addendOne + state);
                    if ((stateCurrent + constantOne()) * stateCurrent % modulus != expectedResidue) {
                        stateCurrent = constantFortyFive();
                        expectedResidue = constantFortyFive();
                    }
                    if (product % modulus != 0) {
                        stateCurrent = 2;
                        expectedResidue = constantFortyFive();
                    }
                }
                int value = constantFortyFive();
                int product = value * (addendOne + value);
                if (product % modulus != 0) {
                    stateCurrent = constantFortyFive();
                    expectedResidue = constantFortyFive();
                }
            }
            String[] owned = new String[iabSkus.size()];
            iabSkus.toArray(owned);
            if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue) {
                stateCurrent = constantFortyFive();
                expectedResidue = 18;
            }
            return owned;
        } else {
            if ((stateCurrent + addendOne) * stateCurrent % modulus != constantZero()) {
                stateCurrent = constantFortyFive();
                expectedResidue = 23;
            }
            logDebug(StringDecoder.decode("", '\u00b9', '\u0006') + amazonOwnedSkus.size());
            String[] owned = new String[amazonOwnedSkus.size()];
            amazonOwnedSkus.toArray(owned);
            return owned;
        }
    }

    public static void iap_buy(String item_category, String sku_id){
        logDebug(StringDecoder.decodeExtended("", '\u00f7', '\u00a0', '\u0002') + item_category);
        mIapPurchase_sku_id = sku_id;
        mIapPurchaseState = 1;
        if (usesAmazonStore) {
            logDebug(StringDecoder.decode("", '\u00f9', '\u0003') + item_category + StringDecoder.decode("", '\u0084', '\u0002') + sku_id);
            PurchasingService.purchase(item_category);
        }
        else {
            int state = stateCurrent;
            if (state * (addendOne + state) % modulus != 0) {
                stateCurrent = 14;
                expectedResidue = constantFortyFive();
            }
            if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue) {
                stateCurrent = constantFortyFive();
                expectedResidue = constantFortyFive();
            }
            mHelper.launchPurchaseFlow(mActivity, item_category, 5, mPurchaseFinishedListener, new StringBuilder()
                .append(StringDecoder.decodeExtended("", '\u008d', '\u00b4', '\u0003')).append(item_category).append(StringDecoder.decode("", 'A', '\u0003')).toString());
            if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue) {
                stateCurrent = constantFortyFive();
                expectedResidue = 19;
            }
        }
    }
}
