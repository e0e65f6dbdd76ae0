package com.evtetec.infinity;

import android.os.Handler;
import android.os.Looper;
import iab.ClearRunnable;
import iab.Inventory;
import iab.ProductDetails;
import iab.StringDecoder;
import java.util.Map;

public class InfinityIABWrap {
	public static Map<String, String> amazonPrices;
	// State fields of the integrity checks; the checks only update these fields.
	public static int addendOne = 1;
	public static int modulus;
	public static boolean usesAmazonStore;
	public static int stateCurrent;
	public static int expectedResidue;
	public static int mIapPurchaseState;
	public static int mIapRestoreState;
	public static int mIapClearState;
	public static Inventory mInventory;

	public static void iap_clear() {
		if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue) {
			if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue) {
				stateCurrent = nextStateValue();
				expectedResidue = 11;
			}
			stateCurrent = 25;
			expectedResidue = 41;
		}
		logDebug(StringDecoder.decode("lcxc\"kcraengct###", '\u0001', '\u0005'));
		switch (stateCurrent * (addendOne + stateCurrent) % modulus) {
		default:
			stateCurrent = nextStateValue();
			expectedResidue = 21;
			break;
		case 0:
			break;
		}
		mIapClearState = 1;
		Handler mainHandler = new Handler(Looper.getMainLooper());
		stateCurrent = 70;
		stateCurrent = 87;
		stateCurrent = 54;
		ClearRunnable clearRunnable = new ClearRunnable();
		switch (stateCurrent * (addendOne + stateCurrent) % modulus) {
		default:
			stateCurrent = nextStateValue();
			expectedResidue = 26;
			break;
		case 0:
			break;
		}
		mainHandler.post(clearRunnable);
	}

	public static int iap_get_clear_state() {
		if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue) {
			stateCurrent = nextStateValue();
			expectedResidue = 30;
		}
		int seed = nextStateValue();
		int product = seed * (addendOne + seed);
		int savedModulus = modulus;
		int residue = (stateCurrent + addendValue()) * stateCurrent % modulus;
		if (residue != expectedResidue) {
			stateCurrent = 20;
			switch (stateCurrent * (addendOne + stateCurrent) % modulus) {
			default:
				stateCurrent = 25;
				expectedResidue = 87;
				break;
			case 0:
				break;
			}
			expectedResidue = 49;
		}
		switch (product % savedModulus) {
		default:
			stateCurrent = 42;
			expectedResidue = 2;
			break;
		case 0:
			break;
		}
		int i3 = mIapClearState;
		if ((nextStateValue() + addendOne) * nextStateValue() % modulusValue() != expectedResidue) {
			int newState = nextStateValue();
			stateCurrent = newState;
			expectedResidue = 86;
			return i3;
		}
		return i3;
	}

    public static String iap_get_price(String product_id)
    {
        String sreturn = "";
        if (!usesAmazonStore)
        {
            if (mInventory != null)
            {
                switch (stateCurrent * (addendOne + stateCurrent) % modulusValue())
                {
                default:
                    stateCurrent = nextStateValue();
                    expectedResidue = nextStateValue();
                    if ((nextStateValue() + addendOne)
                            * nextStateValue() % modulus != expectedResidue)
                    {
                        stateCurrent = 96;
                        expectedResidue = nextStateValue();
                    }
                    break;
                case 0:
                    break;
                }
                if (stateCurrent * (addendOne + stateCurrent) % modulus != 0)
                {
                    stateCurrent = 96;
                    expectedResidue = nextStateValue();
                    if (stateCurrent * (addendOne + stateCurrent) % modulus != 0)
                    {
                        stateCurrent = nextStateValue();
                        expectedResidue = nextStateValue();
                    }
                }

                ProductDetails product = mInventory.getProductDetails(product_id);
                if (product != null) {
                    sreturn = product.getPrice();
                }
            }
        }
        else
        {
            StringBuilder stringBuilder = new StringBuilder();
            String prefix = StringDecoder.decodeShifted("\uff80\uff9b\uff9c\uffa5\uffab\uffa0\uff9d\uffa0\uff9c\uffa9\uff71\uff57",
                    '\u0085', 'D', '\u0001');
            stringBuilder.append(prefix);
            if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue)
            {
                stateCurrent = nextStateValue();
                expectedResidue = nextStateValue();
            }
            stringBuilder.append(product_id).append(StringDecoder.decode("\uffab", '\'', '\u0003'));
            logDebug(stringBuilder.append(product_id.length()).toString());
            if (amazonPrices != null && amazonPrices.containsKey(product_id))
            {
                sreturn = amazonPrices.get(product_id);
            }
        }
        return sreturn;
    }

	public static int iap_get_purchase_state() {
		if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue) {
			if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue) {
				stateCurrent = nextStateValue();
				expectedResidue = 58;
			}
			stateCurrent = 98;
			expectedResidue = 78;
			if ((stateCurrent + addendValue()) * stateCurrent % modulus != expectedResidue) {
				stateCurrent = nextStateValue();
				expectedResidue = nextStateValue();
			}
		}
		int purchaseState = mIapPurchaseState;
		int seed = nextStateValue();
		switch (seed * (addendOne + seed) % modulus) {
		default:
			stateCurrent = nextStateValue();
			expectedResidue = nextStateValue();
			break;
		case 0:
			break;
		}
		return purchaseState;
	}

	public static int iap_get_restore_state() {
		if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue) {
			stateCurrent = 92;
			expectedResidue = nextStateValue();
		}
		try {
			if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue) {
				stateCurrent = nextStateValue();
				expectedResidue = nextStateValue();
			}
			return mIapRestoreState;
		} catch (Exception e) {
			throw e;
		}
	}
}
