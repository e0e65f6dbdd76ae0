package app.billing;

import java.io.File;

public class PurchaseRecord {

    public String orderId;

    public String packageName;

    public String productId;

    public int purchaseState;

    public long purchaseTime;

    public long expiryTime;
    public boolean autoRenewing;

    public boolean acknowledged;
    public boolean consumed;

    public String developerPayload;
    public String token;

    public int quantity;

    public String source;
    public String filePath;

    public PurchaseRecord() {}

    public PurchaseRecord(PurchaseRecord other) {
        this.orderId = other.orderId;
        this.packageName = other.packageName;
        this.productId = other.productId;
        this.purchaseState = other.purchaseState;
        this.purchaseTime = other.purchaseTime;
        this.expiryTime = other.expiryTime;
        this.autoRenewing = other.autoRenewing;
        this.acknowledged = other.acknowledged;
        this.consumed = other.consumed;
        this.developerPayload = other.developerPayload;
        this.token = other.token;
        this.quantity = other.quantity;
        this.source = other.source;
        this.filePath = other.filePath;
    }

    // Renames the file at aPath to the same path without its last four characters, replacing any existing target
    public boolean renameDroppingSuffix(final String aPath) {
        boolean aResult = false;
        final int aStrLength = aPath.length();
        final String finalName = aPath.substring(0, aStrLength - 4);
        final File oldFile = new File(aPath);

        if (oldFile.exists()) {
            final File newFile = new File(finalName);
            if (newFile.exists()) newFile.delete();
            final boolean renamed = oldFile.renameTo(newFile);
            if (renamed) aResult = true;
        }

        return aResult;
    }
}
