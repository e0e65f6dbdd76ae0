package app.billing;

/** Told the result of consuming one purchase. */
public interface ConsumeFinishedListener {
    void onConsumeFinished(ItemRecord item, ApiResponse result);
}
