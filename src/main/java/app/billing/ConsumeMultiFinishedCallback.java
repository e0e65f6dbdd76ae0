package app.billing;

import com.evtetec.infinity.InfinityIABWrap;

import java.util.List;

/** Ends the clear flow once its purchases are consumed: the consumed ones are no longer owned. */
public final class ConsumeMultiFinishedCallback implements ConsumeMultiFinishedListener {

    @Override
    public void onConsumeMultiFinished(List<ItemRecord> items, List<ApiResponse> results) {
        int state = InfinityIABWrap.CLEAR_SUCCESS_CALLBACK;
        for (int i = 0; i < items.size(); i++) {
            if (results.get(i).isSuccess()) {
                InfinityIABWrap.mInventory.removeEntry(items.get(i).getSku());
            } else {
                state = InfinityIABWrap.CLEAR_FAILURE_CALLBACK;
            }
        }
        InfinityIABWrap.mIapClearState = state;
    }
}
