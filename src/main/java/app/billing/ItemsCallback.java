package app.billing;

import java.util.List;

public interface ItemsCallback {
    /**
     * Delivers the item list and the tag list together in one call.
     */
    void onItemsReady(List<ItemRecord> items, List<ApiResponse> tags);
}
