package app.billing;

public interface ResultCallback {
   /**
    * Argument order is tag then item, the reverse of BillingConnection.consume.
    */
   void onItemPurchased(ApiResponse tag, ItemRecord item);
}
