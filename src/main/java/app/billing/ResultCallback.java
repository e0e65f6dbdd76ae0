package app.billing;

public interface ResultCallback {
   /**
    * Argument order is tag then item, the reverse of ConsumeFinishedListener.onConsumeFinished.
    */
   void onItemPurchased(ApiResponse tag, ItemRecord item);
}
