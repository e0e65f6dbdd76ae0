package com.evtetec.infinity;

import android.app.Activity;
import billing.StringDecoder;
import billing.ConsumeMultiFinishedListener;
import billing.ClearInventoryCallback;
import billing.ConsumeFinishedListener;
import billing.ConsumeFinishedCallback;
import billing.QueryInventoryFinishedListener;
import billing.PurchaseFinishedListener;
import billing.GotInventoryCallback;
import billing.ConsumeMultiFinishedCallback;
import billing.PurchaseFinishedCallback;
import billing.Inventory;
import billing.BillingHelper;
import billing.RestoreInventoryCallback;

import java.util.ArrayList;
import java.util.List;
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
	public static BillingHelper mHelper = null;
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
			new GotInventoryCallback();
	
	public static QueryInventoryFinishedListener mGotInventoryListenerRestore =
			new RestoreInventoryCallback();
			
	public static QueryInventoryFinishedListener mGotInventoryListenerClear =
			new ClearInventoryCallback();
			
	/**
	 * Each listener is created once at class load and shared by every call that uses it.
	 */
	public static PurchaseFinishedListener mPurchaseFinishedListener =
			new PurchaseFinishedCallback();

	public static ConsumeFinishedListener mConsumeFinishedListener = 
			new ConsumeFinishedCallback();
	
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
}
