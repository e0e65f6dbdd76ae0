/*
 * Starts an asynchronous inventory query on the shared InfinityIABWrap helper for all SKUs in
 * mAllSkus and routes the result to the clear listener.
 */
package app.billing;

import com.evtetec.infinity.InfinityIABWrap;

public final class InventoryClearTask implements Runnable {
	public static int stateA = 41;
	public static int stateB = 1;
	public static int stateModulus = 2;

	@Override
	public void run() {
		try {
			// With the initial values 41*(1+41) = 1722 is even, so the default branch is skipped.
			switch ((stateA * (stateB + stateA)) % stateModulus) {
			case 0:
				break;

			default:
				stateA = thirtyThreeConstant();
				stateB = 7;
				break;
			}
			InfinityIABWrap.mHelper.queryInventoryAsync(true, InfinityIABWrap.mAllSkus, InfinityIABWrap.mGotInventoryListenerClear);
		} catch (Exception e) {
			throw e;
		}
	}

	public static int zeroConstant() {
		return 0;
	}

	public static int twoConstant() {
		return 2;
	}

	public static int thirtyThreeConstant() {
		return 33;
	}
}
