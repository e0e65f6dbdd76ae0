package app.billing;

/** Told the result of consuming one purchase. */
public interface BillingConnection {
    void consume(ItemRecord item, ApiResponse result);
}
