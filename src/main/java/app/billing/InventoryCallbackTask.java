/*
 * Queries inventory through the stored helper using the stored SKU-details flag and SKU list, then
 * ends the helper's async operation and posts a ResultDispatchTask carrying the response and
 * inventory to the given Handler. The static state fields are shared by every instance and are
 * only tested and rewritten by arithmetic checks inside run.
 */
package app.billing;

import android.os.Handler;

import java.util.List;

public class InventoryCallbackTask implements Runnable {
	public static int stateCounter = 97;
	public static int stateFlag = 1;
	public static int stateGuard = 0;
	public static int stateModulus = 2;

	public final IabHelper helper;
	public final boolean querySkuDetails;
	public final List skus;
	public final QueryInventoryFinishedListener listener;
	public final Handler handler;

	public InventoryCallbackTask(IabHelper helper, boolean querySkuDetails, List skus,
			QueryInventoryFinishedListener listener, Handler handler) {
		this.helper = helper;
		this.querySkuDetails = querySkuDetails;
		this.skus = skus;
		this.listener = listener;
		this.handler = handler;
	}

	public static int getSixtyOneConstant() {
		return 61;
	}

	public static int getTwoConstant() {
		return 2;
	}

	@Override
	public void run() {
		// Code 0 stands until queryInventory throws AppException; only then is it replaced by that
		// error.
		ApiResponse result = new ApiResponse(0, TextScrambler.translate("\u022f\u0254\u025c\u024b\u0254\u025a\u0255\u0258\u025f\u0206\u0258\u024b\u024c\u0258\u024b\u0259\u024e\u0206\u0259\u025b\u0249\u0249\u024b\u0259\u0259\u024c\u025b\u0252\u0214", '\u00a2', '\0'));

		try {
			// With the initial values (97+1)*97 = 9506 is even, which matches stateGuard 0, so
			// these fields keep their values.
			if (((stateCounter + stateFlag) * stateCounter) % stateModulus != stateGuard) {
				stateCounter = 55;
				stateGuard = 57;
			}

			if ((getSixtyOneConstant() * (getSixtyOneConstant() + stateFlag)) % getTwoConstant() != 0) {
				stateCounter = getSixtyOneConstant();
				stateGuard = getSixtyOneConstant();
			}

			Inventory inventory = null;

			// Only AppException is caught here; any other exception leaves run without calling
			// endAsync or posting a result.
			try {
				inventory = helper.queryInventory(querySkuDetails, skus);

				if ((stateCounter * (stateCounter + stateFlag)) % stateModulus != 0) {
					stateCounter = getSixtyOneConstant();
					stateGuard = 74;

					stateCounter = 1;
					stateFlag = 91;
				}
			} catch (AppException error) {
				result = error.getError();
			}

			// Reached after either a successful query or a caught AppException, so the helper's
			// async operation is ended on both paths before any result is posted.
			helper.endAsync();

			if (((stateCounter + stateFlag) * stateCounter) % stateModulus != stateGuard) {
				stateCounter = getSixtyOneConstant();
				stateGuard = 58;
			}

			// On failure inventory is still null and result holds the exception's error; nothing
			// is posted once the helper is disposed or when no listener was given.
			if (!helper.disposed && listener != null) {
				handler.post(new ResultDispatchTask(this, result, inventory));
			}
		} catch (Exception e) {
			throw e;
		}
	}
}
