package app.billing;

public interface ResultCallback {
   /**
    * Argument order is tag then item, the reverse of onItemResult.
    */
   void onItemPurchased(Tag tag, ItemRecord item);
}
