package app.billing;

import java.util.List;

/**
 * Uses only the first item and first result; later list entries are ignored.
 */
public class PurchaseDispatcher implements Runnable {
   public final ConsumeTask dispatcher;
   public final List results;

   public PurchaseDispatcher(ConsumeTask dispatcher, List results) {
      this.dispatcher = dispatcher;
      this.results = results;
   }

   @Override
   public void run() {
      ConsumeFinishedListener listener = this.dispatcher.listener;
      // Both lists must be non-empty, otherwise get(0) throws IndexOutOfBoundsException.
      ItemRecord item = (ItemRecord)this.dispatcher.items.get(0);
      ApiResponse result = (ApiResponse)this.results.get(0);
      // Reports the first item together with its first result.
      listener.onConsumeFinished(item, result);
   }
}
