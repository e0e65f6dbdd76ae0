package app.billing;

import org.json.JSONException;
import org.json.JSONObject;

/** The details of one product (JSON) as the billing service reports them. */
public class SkuDetails {

    private final String json;
    private final String sku;
    private final String type;
    private final String price;

    public SkuDetails(String json) throws JSONException {
        this.json = json;
        JSONObject o = new JSONObject(json);
        sku = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
    }

    /** The SKU. */
    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    /** The details' JSON text. */
    @Override
    public String toString() {
        return json;
    }
}
