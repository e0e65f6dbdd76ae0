package app.billing;

import java.util.List;

/**
 * Uses only the first item and first tag; later list entries are ignored.
 */
public class PurchaseDispatcher implements Runnable {
   public final ResultDispatcher dispatcher;
   public final List skus;

   public PurchaseDispatcher(ResultDispatcher dispatcher, List skus) {
      this.dispatcher = dispatcher;
      this.skus = skus;
   }

   @Override
   public void run() {
      ConsumeFinishedListener listener = this.dispatcher.listener;
      // Both lists must be non-empty, otherwise get(0) throws IndexOutOfBoundsException.
      ItemRecord item = (ItemRecord)this.dispatcher.items.get(0);
      ApiResponse tag = (ApiResponse)this.skus.get(0);
      // Reports the first item together with its first result.
      listener.onConsumeFinished(item, tag);
   }
}
