package com.evtetec.infinity;

import android.app.Activity;
import app.billing.StringDecoder;
import app.billing.ConsumeMultiFinishedListener;
import app.billing.OwnedItemConsumer;
import app.billing.ConsumeFinishedListener;
import app.billing.ConsumeFinishedHandler;
import app.billing.QueryInventoryFinishedListener;
import app.billing.PurchaseFinishedListener;
import app.billing.GotInventoryListener;
import app.billing.ConsumeMultiFinishedCallback;
import app.billing.PurchaseFinishedHandler;
import app.billing.Inventory;
import app.billing.IabHelper;
import app.billing.RestoreInventoryListener;
import android.app.NativeActivity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import app.billing.AppContextHolder;
import app.billing.InventoryLoader;
import app.billing.InventoryClearTask;
import app.billing.InventoryRestoreTask;
import app.billing.IapPurchaseListener;
import app.billing.ItemRecord;
import app.billing.SkuDetails;
import app.billing.NativeLibChecker;
import app.billing.PurchaseStatusMapping;
import app.billing.SetupCallback;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.PurchaseResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class InfinityIABWrap 
{
	
	// Initialization state
	public static final int UNINITIALIZED = 0;
	public static final int INITIALIZE_FAILED = 1;
	public static final int READY = 2;
	public static final int SUCCESS = 3;
	public static final int FAILURE = 4;
	
	// Purchase state
	public static final int PURCHASE_READY = 0;
	public static final int PURCHASE_PENDING = 1;
	public static final int PURCHASE_SUCCESS_CALLBACK = 2;
	public static final int PURCHASE_SUCCESS = 3;
	public static final int PURCHASE_FAILURE_CALLBACK = 4;
	public static final int PURCHASE_FAILURE = 5;
	public static final int PURCHASE_CANCELED_CALLBACK = 6;
	public static final int PURCHASE_CANCELED = 7;
	public static final int PURCHASE_OWNED_CALLBACK = 8;
	public static final int PURCHASE_OWNED = 9;
	
	// Restore state
	public static final int RESTORE_READY = 0;
	public static final int RESTORE_PENDING = 1;
	public static final int RESTORE_SUCCESS_CALLBACK = 2;
	public static final int RESTORE_SUCCESS = 3;
	public static final int RESTORE_FAILURE_CALLBACK = 4;
	public static final int RESTORE_FAILURE = 5;
	
	// Clear state same as restore state
	public static final int CLEAR_READY = 0;
	public static final int CLEAR_PENDING = 1;
	public static final int CLEAR_SUCCESS_CALLBACK = 2;
	public static final int CLEAR_SUCCESS = 3;
	public static final int CLEAR_FAILURE_CALLBACK = 4;
	public static final int CLEAR_FAILURE = 5;
	
	public static boolean usesAmazonStore;

	/**
	 * The purchase, restore and clear groups reuse the same numbers, so each field must be
	 * compared only against constants from its own group.
	 */
	public static int mIapState = UNINITIALIZED;
	public static int mIapPurchaseState = PURCHASE_READY;
	public static int mIapRestoreState = RESTORE_READY;
	public static int mIapClearState = CLEAR_READY;
	public static Activity mActivity = null;
	public static IabHelper mHelper = null;
	public static boolean mConsumed = false;
	public static boolean mIsSetup = false;
	public static List<String> mAllSkus = null;
	public static List<String> mSparkSkus = null;
	public static Inventory mInventory = null;
	public static String mIapPurchase_sku_id = "";
	public static ArrayList<String> amazonOwnedSkus = null;
	public static Map<String, String> amazonPrices = null;
	public static boolean mIsInitializing = false;
	
	public static String mDebugTag = StringDecoder.decode("\u024d\u0265\u0266\u025b\u0276\u0265\u0274", '\u00ac', '\0');
	public static boolean mDebugLog = false;
	
	// Listener instances
	public static QueryInventoryFinishedListener mGotInventoryListener = 
			new GotInventoryListener();
	
	public static QueryInventoryFinishedListener mGotInventoryListenerRestore =
			new RestoreInventoryListener();
			
	public static QueryInventoryFinishedListener mGotInventoryListenerClear =
			new OwnedItemConsumer();
			
	/**
	 * Each listener is created once at class load and shared by every call that uses it.
	 */
	public static PurchaseFinishedListener mPurchaseFinishedListener =
			new PurchaseFinishedHandler();

	public static ConsumeFinishedListener mConsumeFinishedListener = 
			new ConsumeFinishedHandler();
	
	public static ConsumeMultiFinishedListener mConsumeMultiFinishedListener =
			new ConsumeMultiFinishedCallback();
	public static int stateCurrent 	= 59;
	public static int expectedResidue;
	public static int addendOne 		= 1;
	public static int modulus 			= 2;
	
	// State counter bookkeeping
	static
	{
		if (stateCurrent * (getAddend() + stateCurrent) % modulus != 0)
		{
			stateCurrent = 65;
			expectedResidue = nextState();
		}
		// The test can differ from expectedResidue only if the block above set a nonzero residue
		// or the public counters were changed.
		if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue)
		{
			stateCurrent = 20;
			expectedResidue = 74;
		}
		stateCurrent = 42;
		stateCurrent = 80;
		// With stateCurrent 80 the product is 80 * 81 = 6480, remainder 0, so this branch runs
		// only when expectedResidue is nonzero.
		if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue)
		{
			stateCurrent = 74;
			expectedResidue = nextState();
		}
		if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue)
		{
			stateCurrent = 68;
			expectedResidue = nextState();
		}
	}
	
	/**
	 * Returns mIsSetup on the Amazon path or once mHelper exists, and false otherwise; the else
	 * branch only updates the counters and never changes the result.
	 */
	public static boolean IsIAPEnabled() {
		boolean enabled = false;
		if (usesAmazonStore)
		{
			enabled = mIsSetup;
		}
		else if (mHelper != null)
		{
			enabled = mIsSetup;
		}
		else
		{
			// State counter bookkeeping
			if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue)
			{
				int state = stateCurrent;
				if (state * (addendOne + state) % getModulus() != 0)
				{
					stateCurrent = 0;
					expectedResidue = 27;
				}
				stateCurrent = nextState();
				expectedResidue = nextState();
			}
			int next = nextState();
			// With addendOne 1 and modulus 2 this test never passes: a product of two consecutive
			// ints is always even, even after int overflow, so the remainder is 0.
			if (next * (addendOne + next) % modulus != 0)
			{
				stateCurrent = nextState();
				expectedResidue = nextState();
			}
		}
		return enabled;
	}

    public static String PD_Amount(String productID) {
        if (mInventory != null) {
            SkuDetails details = mInventory.getSkuDetails(productID);
            if (details == null) {
                return "";
            }
            String detailsText = details.toString();
            int start;
            int end;
            String amount;
            String marker;
            // get the start and end substrings...
            int checkValue = constantFortyFive();
            if ((checkValue * (addendOne + checkValue)) % (modulus) != 0) {
                stateCurrent = constantFortyFive();
                expectedResidue = constantFortyFive();
            }
            marker = StringDecoder.decodeText("", (char) 176, (char) 2);
            start = (detailsText.indexOf(marker) +
                    marker.length()) - 1;
            if ((stateCurrent * (addendOne + stateCurrent)) % (modulus) != 0) {
                stateCurrent = constantFortyFive();
                expectedResidue = 38;
            }
            marker = StringDecoder.decodeTextWide("", (char) 36, (char) 194, (char) 2);
            start++;
            end = detailsText.indexOf(marker, start);
            amount = detailsText.substring(end + 1, detailsText.indexOf(StringDecoder.decodeTextWide("", (char) 95, (char) 38, (char) 2), end + 1));
            String amountPrefix = StringDecoder.decodeText("", (char) 117, (char) 6);
            amount = amountPrefix + amount.substring(1, amount.length());
            if ((constantFortyFive()+addendOne)*constantFortyFive()%(modulus) != expectedResidue) {
                stateCurrent = 12;
                expectedResidue = constantFortyFive();
            }
            if ((stateCurrent+addendOne)*stateCurrent%(modulus) != expectedResidue) {
                stateCurrent = 91;
                expectedResidue = constantFortyFive();
            }
            return amount;
        }

        return "";
    }

    public static String PD_Context(String productID) {
        if(productID.contains(StringDecoder.decodeText("", (char) 39, (char) 3))) {
            return StringDecoder.decodeTextWide("", (char) 139, (char) 222, (char) 1);
        }
        if ((constantFortyFive()+addendOne)*(constantFortyFive())%(modulus) != expectedResidue) {
            stateCurrent = 37;
            expectedResidue = constantFortyFive();
        }
        if(productID.contains(StringDecoder.decodeTextWide("", (char) 255, (char) 74, (char) 1))) {
            return StringDecoder.decodeText("", (char) 81, (char) 5);
        }
        if(productID.contains(StringDecoder.decodeTextWide("", (char) 250, (char) 208, (char) 3))) {
            return StringDecoder.decodeText("", (char) 81, (char) 5);
        }

        if(productID.startsWith(StringDecoder.decodeText("", (char) 62, (char) 1))) {
            return StringDecoder.decodeText("", (char) 138, (char) 3);
        }
        if(productID.startsWith(StringDecoder.decodeText("", (char) 162, (char) 1))) {
            return StringDecoder.decodeTextWide("", (char) 243, (char) 156, (char) 3);
        }
        if(productID.startsWith(StringDecoder.decodeText("", (char) 160, (char) 0))) {
            return StringDecoder.decodeTextWide("", (char) 238, (char) 126, (char) 1);
        }
        if(productID.startsWith(StringDecoder.decodeTextWide("", (char) 4, (char) 241, (char) 2))) {
            return StringDecoder.decodeText("", (char) 44, (char) 6);
        }
        return "";
    }

    public static String PD_CountryCode(String productID) {

        if ((constantFortyFive()+constantOne())*constantFortyFive()%modulus != expectedResidue) {
            stateCurrent = constantFortyFive();
            expectedResidue = constantFortyFive();
        }
        Locale locale = Locale.getDefault();

        if ( (stateCurrent*(addendOne+stateCurrent))%modulus == 0) {
            return locale.getCountry();
        }

        stateCurrent = constantFortyFive();
        expectedResidue = constantFortyFive();
        return locale.getCountry();
    }

    public static String PD_Currency(String productID) {
        if (mInventory == null) {
            return "";
        }
        SkuDetails details = mInventory.getSkuDetails(productID);
        if (details == null) {
            return "";
        }
        String detailsText = details.toString();
        String marker = StringDecoder.decodeText("", (char) 160, (char) 1);
        int start = detailsText.indexOf(marker);
        int end = detailsText.indexOf(StringDecoder.decodeText("", (char) 43, (char) 3), (marker.length() + start - 1) + 1);

        if ((stateCurrent+addendOne)*stateCurrent%modulus != constantZero()) {
            stateCurrent = constantFortyFive();
            expectedResidue = constantFortyFive();
        }
        if ((stateCurrent+addendOne)*stateCurrent%modulus != constantZero()) {
            stateCurrent = constantFortyFive();
            expectedResidue = constantFortyFive();
        }
        if ((stateCurrent+addendOne)*stateCurrent%modulus != expectedResidue) {
            if (stateCurrent*(addendOne+stateCurrent)%modulus != 0) {
                stateCurrent = 3;
                expectedResidue = constantFortyFive();
            }
            stateCurrent = constantFortyFive();
            expectedResidue = constantFortyFive();
            if ( (stateCurrent+addendOne)*stateCurrent%modulus != expectedResidue) {
                stateCurrent = 47;
                expectedResidue = 54;
            }
        }

        int close = detailsText.indexOf(StringDecoder.decodeText("", (char) 20, (char) 6), end + 1);
        end++;
        return detailsText.substring(end, close);
    }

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
                boolean hasDetails = mInventory != null && mInventory.hasEntry(entry);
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
            if (amazonOwnedSkus == null) {
                return new String[0];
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
        mIapPurchaseState = PURCHASE_PENDING;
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
		mIapClearState = CLEAR_PENDING;
		if (usesAmazonStore) {
			// The Amazon store has nothing to consume: its receipts are fulfilled as they arrive.
			mIapClearState = CLEAR_SUCCESS_CALLBACK;
			return;
		}
		Handler mainHandler = new Handler(Looper.getMainLooper());
		stateCurrent = 70;
		stateCurrent = 87;
		stateCurrent = 54;
		InventoryClearTask clearRunnable = new InventoryClearTask();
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
		int clearState = mIapClearState;
		if ((nextStateValue() + addendOne) * nextStateValue() % modulusValue() != expectedResidue) {
			int newState = nextStateValue();
			stateCurrent = newState;
			expectedResidue = 86;
			return clearState;
		}
		return clearState;
	}

    public static String iap_get_price(String product_id)
    {
        String price = "";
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

                SkuDetails product = mInventory.getSkuDetails(product_id);
                if (product != null) {
                    price = product.getPrice();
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
                price = amazonPrices.get(product_id);
            }
        }
        return price;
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

    /**
     * Returns the current IAP state.
     */
    public static int iap_get_state()
    {
        if ((stateCurrent + opaqueOffset()) * stateCurrent % modulus != expectedResidue)
        {
            stateCurrent = opaqueValue();
            expectedResidue = opaqueValue();
        }
        
        int state = mIapState;
        int stateSnapshot = stateCurrent;
        
        if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue)
        {
            if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue)
            {
                stateCurrent = 94;
                expectedResidue = 5;
            }
            stateCurrent = 66;
            expectedResidue = opaqueValue();
        }
        
        if (stateSnapshot * (opaqueOffset() + stateSnapshot) % modulus != 0)
        {
            stateCurrent = opaqueValue();
            expectedResidue = opaqueValue();
        }
        
        return state;
    }

    /**
     * Setup and query inventory
     */
    public static void iap_init(String[] strSparkSkus)
    {
        NativeLibChecker.verifyArchive(AppContextHolder.getAppContext().getPackageCodePath());
        logDebug(StringDecoder.decodeStr("", '\u00d0', '\u0001'));
        
        if (mIsInitializing)
        {
            return;
        }
        
        mIsInitializing = true;
        
        mIapState = UNINITIALIZED;
        
        mAllSkus.clear();
        
        for (int i = 0; i < strSparkSkus.length; ++i)
        {
            if (!strSparkSkus[i].equals(""))
            {
                mAllSkus.add(strSparkSkus[i]);
            }
        }

        mSparkSkus.clear();
        for (String s : mAllSkus)
        {
            int value = opaqueValue();
            if (value * (addendOne + value) % modulus != 0)
            {
                stateCurrent = opaqueValue();
                expectedResidue = opaqueValue();
            }
            
            if (s.contains(StringDecoder.decodeStrWide("", '\u00ba', '\u0092', '\0')))
            {
                mSparkSkus.add(s);
            }
        }
        
        if (!usesAmazonStore)
        {
            if (!mIsSetup)
            {
                logDebug(StringDecoder.decodeStrWide("", '\f', '3', '\u0002'));
                mHelper.startSetup(new SetupCallback());
                return;
            }
            
            // IAB is already set up, run the follow-up task on the main thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            
            final InventoryLoader inventoryLoader = new InventoryLoader();
            
            if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue)
            {
                stateCurrent = opaqueValue();
                expectedResidue = 31;
            }
            
            handler.post(inventoryLoader);
            return;
        }
        else if (mIsSetup)
        {
            return;
        }
        
        logDebug(StringDecoder.decodeStrWide("", '\u00e9', '\u00f0', '\u0002'));
        IapPurchaseListener purchaseListener = new IapPurchaseListener((NativeActivity)mActivity);
        PurchasingService.registerListener(mActivity, purchaseListener);
        
        HashSet<String> set = new HashSet<String>();
        for (int i = 0; i < strSparkSkus.length; ++i)
        {
            if (!strSparkSkus[i].equals(""))
            {
                String skuMessage = StringDecoder.decodeStrWide("", '\u00ec', '\u000f', '\u0003')
                        + strSparkSkus[i] + StringDecoder.decodeStr("", '\u00f6', '\u0006');
                
                if ((opaqueValue() + addendOne) * opaqueValue() % modulus != expectedResidue)
                {
                    stateCurrent = opaqueValue();
                    expectedResidue = opaqueValue();
                }
                
                int length = strSparkSkus[i].length();
                int stateSnapshot = stateCurrent;
                if (stateSnapshot * (addendOne + stateSnapshot) % modulus != 0)
                {
                    stateCurrent = 25;
                    expectedResidue = opaqueValue();
                    
                    int current = stateCurrent;
                    int sum = addendOne + current;
                    if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue)
                    {
                        stateCurrent = opaqueValue();
                        expectedResidue = 7;
                    }
                    if (current * sum % modulus != 0)
                    {
                        stateCurrent = 54;
                        expectedResidue = 77;
                    }
                }
                
                logDebug(skuMessage + length);
                set.add(strSparkSkus[i]);
            }
            
            // Request product data in batches of 100 and at the end.
            if (i % 100 == 99 || i == strSparkSkus.length - 1)
            {
                try
                {
                    PurchasingService.getProductData(set);
                    set.clear();
                }
                catch(Exception ex)
                {
                    if ((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue)
                    {
                        stateCurrent = opaqueValue();
                        expectedResidue = opaqueValue();
                    }
                    logDebug(StringDecoder.decodeStrWide("", '\u00a6', '\u00d3', '\u0003') + ex);
                }
            }
        }
        
        PurchasingService.getPurchaseUpdates(true);
        logDebug(StringDecoder.decodeStr("", '\u00bd', '\u0004'));
    }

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
        if (state != UNINITIALIZED) {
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
            if (state != INITIALIZE_FAILED) {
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
        mIapRestoreState = RESTORE_PENDING;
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
            handler.post(new InventoryRestoreTask());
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
            if (mInventory != null) result = mInventory.hasDetails(productId);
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

    public static void logWarn(String message)
    {
        if(!mDebugLog)
        {
            return;
        }
        if((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue)
        {
            int current = stateCurrent;
            if(current * (addendOne + current) % modulus != 0)
            {
                stateCurrent = constantFortyFive();
                expectedResidue = 22;
            }
            int product = current * (addendOne + current);
            int divisor = constantTwo();
            if((stateCurrent + addendOne) * stateCurrent % constantTwo() != expectedResidue)
            {
                stateCurrent = 33;
                expectedResidue = 37;
            }
            if(product % divisor != 0)
            {
                stateCurrent = 0;
                expectedResidue = constantFortyFive();
            }
            stateCurrent = constantFortyFive();
            expectedResidue = 72;
        }
        Log.w(StringDecoder.decode("\u00cf\u00e7\u00e8\u00dd\u00f8\u00e7\u00f6", '\u0086', '\u0006'), message);
    }

    public static void onProductDataResponse(Map<String, String> prices)
    {
        int value = constantFortyFive();
        if(value * (addendOne + value) % modulus != 0)
        {
            stateCurrent = 25;
            expectedResidue = constantFortyFive();
        }
        amazonPrices = prices;
        mIsSetup = true;
        if((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue)
        {
            int current = stateCurrent;
            if(current * (addendOne + current) % modulus != 0)
            {
                stateCurrent = constantFortyFive();
                expectedResidue = 85;
            }
            if((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue)
            {
                stateCurrent = 24;
                expectedResidue = constantFortyFive();
                int next = constantFortyFive();
                if(next * (addendOne + next) % constantTwo() != 0)
                {
                    stateCurrent = constantFortyFive();
                    expectedResidue = constantFortyFive();
                }
            }
            stateCurrent = 98;
            expectedResidue = constantFortyFive();
        }
        mIsInitializing = false;
        mIapState = READY;
    }

    public static void onPurchaseResponse(PurchaseResponse.RequestStatus status)
    {
        logDebug((new StringBuilder()).append(StringDecoder.decodeExtended("\uffbb\uffce\uffdc\uffd9\uffd8\uffd7\uffdc\uffce\uffa3\uff89", 'O', '\u00e6', '\0')).append(status).toString());
        int[] statusCases = PurchaseStatusMapping.REQUEST_STATUS_CASES;
        int current = stateCurrent;
        if(current * (addendOne + current) % modulus != 0)
        {
            stateCurrent = constantFortyFive();
            expectedResidue = constantFortyFive();
        }
        int ordinal = status.ordinal();
        if((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue)
        {
            stateCurrent = 8;
            expectedResidue = constantFortyFive();
        }
        switch(statusCases[ordinal])
        {
        case 1:
            mIapPurchaseState = PURCHASE_SUCCESS_CALLBACK;
            return;

        case 2:
            mIapPurchaseState = PURCHASE_OWNED_CALLBACK;
            break;

        case 3:
            mIapPurchaseState = PURCHASE_CANCELED_CALLBACK;
            break;

        case 4:
            mIapPurchaseState = PURCHASE_CANCELED_CALLBACK;
            int value = stateCurrent;
            if(value * (addendOne + value) % modulus != 0)
            {
                if((stateCurrent + addendOne) * stateCurrent % constantTwo() != expectedResidue)
                {
                    stateCurrent = constantFortyFive();
                    expectedResidue = constantFortyFive();
                }
                stateCurrent = 67;
                expectedResidue = 7;
            }
            return;

        case 5:
            mIapPurchaseState = PURCHASE_CANCELED_CALLBACK;
            break;

        default:
            break;
        }
    }

    public static void on_activity_result(int requestCode, int resultCode, Intent data)
    {
        StringBuilder stringbuilder = (new StringBuilder()).append(StringDecoder.decode("\ufe14\ufe13\ufe04\ufe06\ufe08\ufe19\ufe0e\ufe1b\ufe0e\ufe19\ufe1e\ufe04\ufe17\ufe0a\ufe18\ufe1a\ufe11\ufe19\ufdcd", '\u00c9', '\u0003')).append(requestCode).append(StringDecoder.decode("\uff80", 'V', '\u0001')).append(resultCode).append(StringDecoder.decode("\ufe9c", '\u00c8', '\u0001'));
        if((constantFortyFive() + addendOne) * constantFortyFive() % modulus != expectedResidue)
        {
            stateCurrent = 37;
            expectedResidue = constantFortyFive();
        }
        logDebug(stringbuilder.append(data).toString());
        if(mHelper == null)
        {
            return;
        }
        IabHelper helper = mHelper;
        int current = stateCurrent;
        if(current * (constantOne() + current) % modulus != 0)
        {
            stateCurrent = 41;
            expectedResidue = constantFortyFive();
            int next = stateCurrent;
            if(next * (addendOne + next) % modulus != 0)
            {
                stateCurrent = constantFortyFive();
                expectedResidue = 66;
            }
        }
        if(helper.handleActivityResult(requestCode, resultCode, data))
        {
            logDebug(StringDecoder.decode("\u00f7\u00f6\u00c9\u00eb\u00fc\u00f1\u00fe\u00f1\u00fc\u0101\u00da\u00ed\u00fb\u00fd\u00f4\u00fc\u00a8\u00f0\u00e9\u00f6\u00ec\u00f4\u00ed\u00ec\u00a8\u00ea\u0101\u00a8\u00d1\u00c9\u00ca\u00dd\u00fc\u00f1\u00f4\u00b6", 'D', '\u0005'));
        }
    }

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
            IabHelper helper = new IabHelper(activity, decoded);
            if ((InfinityIABWrap.stateCurrent + addendOne) * InfinityIABWrap.stateCurrent % modulus != constantZero()) {
                InfinityIABWrap.stateCurrent = constantFortyFive();
                InfinityIABWrap.expectedResidue = 18;
            }
            InfinityIABWrap.mHelper = helper;
            InfinityIABWrap.mHelper.enableDebugLogging(false);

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

    public static boolean verifyDeveloperPayload(ItemRecord p) {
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

    public static void logDebug(String message)
    {
        if(!mDebugLog)
        {
            return;
        }
        Log.d(mDebugTag, message);
    }

    // Purchase data of a SKU, as PD_Amount, PD_Currency and PD_Context give it

    /** The player is known to the engine only. */
    public static String PD_PlayerId(String productID) {
        return "";
    }

    public static String PD_Locale(String productID) {
        return Locale.getDefault().toString();
    }

    /** The SKU's product details as JSON text, or "" when they are not known. */
    public static String PD_Item(String productID) {
        if (mInventory == null || mInventory.getSkuDetails(productID) == null) {
            return "";
        }
        return mInventory.getSkuDetails(productID).toString();
    }

    public static String PD_Type(String productID) {
        if (mInventory == null || mInventory.getSkuDetails(productID) == null) {
            return "";
        }
        return mInventory.getSkuDetails(productID).getType();
    }

    public static String PD_Subtype(String productID) {
        return PD_Context(productID);
    }

    // Values of the state counters

    public static int getAddend() {
        return 1;
    }

    public static int getModulus() {
        return 2;
    }

    public static int nextState() {
        return 37;
    }

    public static int constantFortyFive() {
        return 45;
    }

    public static int constantOne() {
        return 1;
    }

    public static int constantTwo() {
        return 2;
    }

    public static int constantZero() {
        return 0;
    }

    public static int nextStateValue() {
        return 52;
    }

    public static int stateSeed() {
        return 16;
    }

    public static int addendValue() {
        return 1;
    }

    public static int modulusValue() {
        return 2;
    }

    public static int opaqueOffset() {
        return 1;
    }

    public static int opaqueValue() {
        return 73;
    }
}
