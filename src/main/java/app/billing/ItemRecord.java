/*
 * Holds one purchase. The constructor parses the purchase JSON once into final fields for the
 * order id, SKU, developer payload and token, and the getters return those fields. toString shows
 * the item type followed by the raw JSON.
 */
package app.billing;

import org.json.JSONException;
import org.json.JSONObject;

/** One purchase as the billing service reports it: its item type and its purchase data (JSON). */
public class ItemRecord {

    private final String itemType;
    private final String json;
    private final String orderId;
    private final String sku;
    private final String developerPayload;
    private final String token;

    public ItemRecord(String itemType, String json) throws JSONException {
        this.itemType = itemType;
        this.json = json;
        // Malformed JSON throws JSONException here, so no record is made. optString returns "" for
        // a missing key, so JSON without "orderId" yields an empty order id.
        JSONObject o = new JSONObject(json);
        orderId = o.optString("orderId");
        sku = o.optString("productId");
        developerPayload = o.optString("developerPayload");
        token = o.optString("purchaseToken");
    }

    /** The SKU. */
    public String getSku() {
        return sku;
    }

    /** The item type. */
    public String getItemType() {
        return itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + json;
    }
}
