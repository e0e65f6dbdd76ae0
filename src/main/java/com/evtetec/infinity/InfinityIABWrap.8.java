package com.evtetec.infinity;

import android.app.Activity;
import util.BillingHelper;
import util.Purchase;
import util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class InfinityIABWrap {
    // Counters for the opaque state checks below; they only shuffle each other.
    public static int addendOne = 1;
    public static int modulus;

    // Does this device use the Amazon Store?
    public static boolean usesAmazonStore;

    public static int stateCurrent;
    public static int expectedResidue;
    public static BillingHelper mHelper;
    public static Activity mActivity;

    public static List<String> mAllSkus;
    public static List<String> mSparkSkus;

    public static void on_create(Activity activity) {
        try {
            InfinityIABWrap.mActivity = activity;
            InfinityIABWrap.usesAmazonStore = InfinityIABWrap.mActivity.getResources().getBoolean(R.bool.isAmazon);
            if (InfinityIABWrap.usesAmazonStore) {
                if ((constantFortyFive() + addendOne) * constantFortyFive() % modulus != InfinityIABWrap.expectedResidue) {
                    InfinityIABWrap.stateCurrent = 68;
                    InfinityIABWrap.expectedResidue = constantFortyFive();
                }
                InfinityIABWrap.mAllSkus = new ArrayList<String>();
                InfinityIABWrap.mSparkSkus = new ArrayList<String>();
                return;
            }
            if ((InfinityIABWrap.stateCurrent + addendOne) * InfinityIABWrap.stateCurrent % modulus != InfinityIABWrap.expectedResidue) {
                if ((InfinityIABWrap.stateCurrent + addendOne) * InfinityIABWrap.stateCurrent % modulus != InfinityIABWrap.expectedResidue) {
                    InfinityIABWrap.stateCurrent = 33;
                    InfinityIABWrap.expectedResidue = 56;
                }
                InfinityIABWrap.stateCurrent = 23;
                InfinityIABWrap.expectedResidue = 54;
            }

            String decoded = StringDecoder.decodeExtended("", '\u008e', 'R', '\0');
            logDebug(StringDecoder.decodeExtended("", '\u00fb', '-', '\0'));
            BillingHelper helper = new BillingHelper(activity, decoded);
            if ((InfinityIABWrap.stateCurrent + addendOne) * InfinityIABWrap.stateCurrent % modulus != constantZero()) {
                InfinityIABWrap.stateCurrent = constantFortyFive();
                InfinityIABWrap.expectedResidue = 18;
            }
            InfinityIABWrap.mHelper = helper;
            InfinityIABWrap.mHelper.startSetup(false);

            List<String> allSkus = new ArrayList<String>();
            switch ((InfinityIABWrap.stateCurrent + addendOne) * InfinityIABWrap.stateCurrent % modulus) {
                default:
                    InfinityIABWrap.stateCurrent = 13;
                    InfinityIABWrap.addendOne = 50;
                case 0:
                    break;
            }
            InfinityIABWrap.mAllSkus = allSkus;
            InfinityIABWrap.mSparkSkus = new ArrayList<String>();
        } catch (Exception e) {
            throw e;
        }
    }

    public static void on_destroy() {
        try {
            logDebug(StringDecoder.decode("", 'e', '\u0004'));
            if (InfinityIABWrap.mHelper != null) {
                InfinityIABWrap.mHelper.dispose();
                InfinityIABWrap.mHelper = null;
                if ((InfinityIABWrap.stateCurrent + addendOne) * InfinityIABWrap.stateCurrent % modulus != InfinityIABWrap.expectedResidue) {
                    InfinityIABWrap.stateCurrent = constantFortyFive();
                    InfinityIABWrap.expectedResidue = 31;
                }
                if ((InfinityIABWrap.stateCurrent + addendOne) * InfinityIABWrap.stateCurrent % modulus != InfinityIABWrap.expectedResidue) {
                    switch ((InfinityIABWrap.stateCurrent + addendOne) * InfinityIABWrap.stateCurrent % modulus) {
                        default:
                            InfinityIABWrap.stateCurrent = 49;
                            InfinityIABWrap.expectedResidue = 65;
                        case 0:
                    }
                    switch ((InfinityIABWrap.stateCurrent + constantOne()) * InfinityIABWrap.stateCurrent % modulus) {
                        default:
                            if ((InfinityIABWrap.stateCurrent + addendOne) * InfinityIABWrap.stateCurrent % modulus != InfinityIABWrap.expectedResidue) {
                                InfinityIABWrap.stateCurrent = constantFortyFive();
                                InfinityIABWrap.expectedResidue = 11;
                            }
                            InfinityIABWrap.stateCurrent = constantFortyFive();
                            InfinityIABWrap.expectedResidue = 92;
                        case 0:
                    }
                    InfinityIABWrap.stateCurrent = 43;
                    InfinityIABWrap.expectedResidue = 96;
                }
            }
        } catch (Exception e) {
            throw e;
        }
    }

    public static boolean verifyDeveloperPayload(Purchase p) {
        try {
            switch ((InfinityIABWrap.stateCurrent + addendOne) * InfinityIABWrap.stateCurrent % modulus) {
                default:
                    InfinityIABWrap.stateCurrent = 44;
                    InfinityIABWrap.expectedResidue = 53;
                case 0:
            }
            String payload = p.getDeveloperPayload();

            StringBuilder str = new StringBuilder();
            str.append(StringDecoder.decode("", '\u00c7', '\u0004'));
            str.append(p.getOrderId());
            switch ((InfinityIABWrap.stateCurrent + addendOne) * InfinityIABWrap.stateCurrent % modulus) {
                default: {
                    int value = constantFortyFive();
                    switch ((value + constantOne()) * value % modulus) {
                        default:
                            InfinityIABWrap.stateCurrent = constantFortyFive();
                            InfinityIABWrap.expectedResidue = 59;
                        case 0:
                    }
                    InfinityIABWrap.stateCurrent = 70;
                    InfinityIABWrap.expectedResidue = 53;
                }
                case 0:
            }
            str.append(StringDecoder.decode("", '.', '\u0001'));

            if ((InfinityIABWrap.stateCurrent + addendOne) * InfinityIABWrap.stateCurrent % modulus != InfinityIABWrap.expectedResidue) {
                InfinityIABWrap.stateCurrent = 32;
                if ((constantFortyFive() + addendOne) * constantFortyFive() % constantTwo() != InfinityIABWrap.expectedResidue) {
                    InfinityIABWrap.stateCurrent = constantFortyFive();
                    InfinityIABWrap.expectedResidue = 26;
                }
                InfinityIABWrap.expectedResidue = 94;
            }

            return payload.equals(str.toString());
        } catch (Exception e) {
            throw e;
        }
    }

}
