/*
 * Builds, once in the class initializer, a table from Amazon IAP ProductDataResponse.RequestStatus
 * ordinals to case numbers 1 to 3. The int statics beside it are rewritten by arithmetic checks in
 * that initializer and never feed the table's values.
 */
package app.billing;

import com.amazon.device.iap.model.ProductDataResponse;

public class ProductStatusMap {
	static public int modulus = 2;
	static public int step = 1;
	static public int state = 0;
	static public int phase = 0;
	/**
	 * Indexed by RequestStatus ordinal; any status other than the three mapped ones keeps the
	 * default 0.
	 */
	public static final int[] REQUEST_STATUS_CASES;

	// Switch indices for RequestStatus; constants missing at runtime are skipped.
	static {
		state = 40;
		// state was just set to 40, so 41*40 = 1640 and 1640 % 2 = 0 equals
		// getExpectedRemainder(), and this branch is skipped.
		if ((state+step)*state%modulus != getExpectedRemainder()) {
			state = getSeedValue();
			phase = 61;
		}
		REQUEST_STATUS_CASES = new int[ProductDataResponse.RequestStatus.values().length];
		try {
			ProductDataResponse.RequestStatus status = ProductDataResponse.RequestStatus.SUCCESSFUL;
			int previous = state;
			switch (state*(step+state)%modulus) {
			case 0:
				break;
			default:
				state = 3;
				phase = getSeedValue();
			}

			if ((previous+step)*state%modulus != phase) {
				int b = (getSeedValue()+step)*getSeedValue();
				if ((getSeedValue()+step)*getSeedValue()%modulus != phase) {
					state = getSeedValue();
					phase = 4;
				}
				if (b % modulus != phase) {
					state = getSeedValue();
					phase = 35;
				}

				state = 46;
				phase = getSeedValue();
			}
			// SUCCESSFUL maps to 1 whatever the counter arithmetic above leaves in state and
			// phase.
			REQUEST_STATUS_CASES[status.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			REQUEST_STATUS_CASES[ProductDataResponse.RequestStatus.NOT_SUPPORTED.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			REQUEST_STATUS_CASES[ProductDataResponse.RequestStatus.FAILED.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}

	public static int getExpectedRemainder() {
		return 0;
	}

	public static int getSeedValue() {
		return 17;
	}
}
