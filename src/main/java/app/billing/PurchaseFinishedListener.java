package app.billing;

public interface PurchaseFinishedListener {
   /**
    * Argument order is result then item, the reverse of ConsumeFinishedListener.onConsumeFinished.
    */
   void onPurchaseFinished(ApiResponse result, ItemRecord item);
}
