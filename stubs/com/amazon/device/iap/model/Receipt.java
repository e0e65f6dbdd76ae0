/* Stand-in for the Amazon Appstore in-app purchasing SDK (not served): an entitlement's receipt. */
package com.amazon.device.iap.model;

public final class Receipt {
    private final String receiptId;
    private final String sku;

    public Receipt(String receiptId, String sku) {
        this.receiptId = receiptId;
        this.sku = sku;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getSku() {
        return sku;
    }

    public ProductType getProductType() {
        return ProductType.ENTITLED;
    }

    /** Receipts here are never cancelled. */
    public boolean isCanceled() {
        return false;
    }
}
