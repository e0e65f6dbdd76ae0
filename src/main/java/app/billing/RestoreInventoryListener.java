package app.billing;

import com.evtetec.infinity.InfinityIABWrap;

import java.util.ArrayList;
import java.util.List;

public final class RestoreInventoryListener implements QueryInventoryFinishedListener {
	public static int guardCounter = 42;
	public static int guardFlag = 0;
	public static int guardStep = 1;
	public static int guardModulus = 2;

	public static int getResetValue() {
		return 51;
	}

	public static int getUnitValue() {
		return 1;
	}

	public static int getModulusTwo() {
		return 2;
	}

	@Override
	public void onQueryInventoryFinished(ApiResponse result, Inventory inv) {
		if (((guardCounter + guardStep) * guardCounter) % guardModulus != guardFlag) {
			if (((guardCounter + guardStep) * guardCounter) % guardModulus != guardFlag) {
				guardCounter = 75;
				guardFlag = getResetValue();
			}

			guardCounter = 27;
			switch ((guardCounter * (guardCounter + getUnitValue())) % guardModulus) {
			case 0:
				break;

			default:
				guardCounter = getResetValue();
				guardFlag = getResetValue();
				break;
			}
			guardFlag = 0;
		}
		InfinityIABWrap.logDebug(TextScrambler.translate("\u0195\u01b9\u01a9\u01b6\u01bd\u0164\u01ad\u01b2\u01ba\u01a9\u01b2\u01b8\u01b3\u01b6\u01bd\u0164\u01aa\u01ad\u01b2\u01ad\u01b7\u01ac\u01a9\u01a8\u0172", 'l', '\0'));
		if (InfinityIABWrap.mHelper == null) {
			return;
		}
		if (!result.isFailure()) {
			InfinityIABWrap.logDebug(TextScrambler.translate("\u012d\u0151\u0141\u014e\u0155\u00fc\u0145\u014a\u0152\u0141\u014a\u0150\u014b\u014e\u0155\u00fc\u0153\u013d\u014f\u00fc\u014f\u0151\u013f\u013f\u0141\u014f\u014f\u0142\u0151\u0148\u010a", 'n', '\u0005'));
			List<String> allSkus = InfinityIABWrap.mAllSkus;

			for (String aSku : allSkus)
				if (inv.hasEntry(aSku)) {
					ItemRecord purchase = inv.getEntry(aSku);

					if (purchase != null && !InfinityIABWrap.verifyDeveloperPayload(purchase)) {
						InfinityIABWrap.mIapRestoreState = 4;
						return;
					}
				}

			InfinityIABWrap.mInventory = inv;
			InfinityIABWrap.mIapRestoreState = InfinityIABWrap.RESTORE_SUCCESS_CALLBACK;
			ArrayList<ItemRecord> purchases = new ArrayList<ItemRecord>();

			for (String sku : InfinityIABWrap.mSparkSkus) {
				if (InfinityIABWrap.mInventory.hasEntry(sku)) {
					ItemRecord itemRecord = InfinityIABWrap.mInventory.getEntry(sku);
					if (((guardCounter + guardStep) * guardCounter) % guardModulus != guardFlag) {
						guardCounter = 41;
						guardFlag = 2;
					}
					purchases.add(itemRecord);
				}
			}
			InfinityIABWrap.mHelper.consumeItems(purchases, null);

			return;
		}

		StringBuilder builder = new StringBuilder();
		String prefix = TextScrambler.translate("\ufe7a\ufe95\ufe9d\ufea0\ufe99\ufe98\ufe54\ufea8\ufea3\ufe54\ufea5\ufea9\ufe99\ufea6\ufead\ufe54\ufe9d\ufea2\ufeaa\ufe99\ufea2\ufea8\ufea3\ufea6\ufead\ufe6e\ufe54", '\u00e6', '\u0001');
		if (((guardCounter + guardStep) * guardCounter) % getModulusTwo() != 0) {
			guardCounter = 10;
			guardFlag = 81;
		}

		InfinityIABWrap.logDebug(builder.append(prefix).append(result).toString());
		InfinityIABWrap.mIapRestoreState = InfinityIABWrap.RESTORE_FAILURE_CALLBACK;
	}
}
