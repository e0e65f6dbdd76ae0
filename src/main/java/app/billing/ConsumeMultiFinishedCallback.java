package app.billing;

import com.evtetec.infinity.InfinityIABWrap;

import java.util.List;

/** Ends the clear flow once its purchases are consumed: the consumed ones are no longer owned. */
public final class ConsumeMultiFinishedCallback implements ItemsCallback {

    @Override
    public void onItemsReady(List<ItemRecord> items, List<ApiResponse> results) {
        int state = 2;
        for (int i = 0; i < items.size(); i++) {
            if (results.get(i).isSuccess()) {
                InfinityIABWrap.mInventory.removeEntry(items.get(i).getSku());
            } else {
                state = 4;
            }
        }
        InfinityIABWrap.mIapClearState = state;
    }
}
