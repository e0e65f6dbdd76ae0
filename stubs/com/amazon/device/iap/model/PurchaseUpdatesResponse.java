/* Stand-in for the Amazon Appstore in-app purchasing SDK (not served): one page of receipts. */
package com.amazon.device.iap.model;

import java.util.List;

public final class PurchaseUpdatesResponse {
    private final List<Receipt> receipts;
    private final boolean hasMore;

    public PurchaseUpdatesResponse(List<Receipt> receipts, boolean hasMore) {
        this.receipts = receipts;
        this.hasMore = hasMore;
    }

    public List<Receipt> getReceipts() {
        return receipts;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
