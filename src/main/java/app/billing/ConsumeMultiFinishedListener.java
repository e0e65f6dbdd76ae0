package app.billing;

import java.util.List;

public interface ConsumeMultiFinishedListener {
    /**
     * Delivers the item list and the result list together in one call.
     */
    void onConsumeMultiFinished(List<ItemRecord> items, List<ApiResponse> results);
}
