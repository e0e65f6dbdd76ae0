package app.billing;

import com.evtetec.infinity.InfinityIABWrap;

import java.util.ArrayList;
import java.util.Iterator;

public final class OwnedItemConsumer implements QueryInventoryFinishedListener {

    @Override
    public void onQueryInventoryFinished(final ApiResponse response, final Inventory inventory) {
        InfinityIABWrap.logDebug(TextScrambler.translate("", '\u0099', '\u0005'));
        if (InfinityIABWrap.mHelper == null) return;

        if (response.isFailure()) {
            InfinityIABWrap.logDebug(TextScrambler.translate("", '\u0095', '\u0004') + response);
            InfinityIABWrap.mIapClearState = InfinityIABWrap.CLEAR_FAILURE_CALLBACK;
            return;
        }

        InfinityIABWrap.logDebug(TextScrambler.translate("", '\u00d7', '\u0003'));
        InfinityIABWrap.mInventory = inventory;
        final ArrayList<ItemRecord> purchases = new ArrayList<ItemRecord>();
        // Collect every known SKU that the inventory holds
        final Iterator<String> iterator = InfinityIABWrap.mAllSkus.iterator();
        while (iterator.hasNext()) {
            final String sku = iterator.next();
            if (InfinityIABWrap.mInventory.hasEntry(sku)) {
                purchases.add(InfinityIABWrap.mInventory.getEntry(sku));
            }
        }

        InfinityIABWrap.mHelper.consumeItems(purchases, InfinityIABWrap.mConsumeMultiFinishedListener);
    }
}
