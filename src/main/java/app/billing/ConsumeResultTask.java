package app.billing;

import java.util.List;

/**
 * Uses only the first item and first result; later list entries are ignored.
 */
public class ConsumeResultTask implements Runnable {
   public final ConsumeTask task;
   public final List results;

   public ConsumeResultTask(ConsumeTask task, List results) {
      this.task = task;
      this.results = results;
   }

   @Override
   public void run() {
      ConsumeFinishedListener listener = this.task.listener;
      // Both lists must be non-empty, otherwise get(0) throws IndexOutOfBoundsException.
      ItemRecord item = (ItemRecord)this.task.items.get(0);
      ApiResponse result = (ApiResponse)this.results.get(0);
      // Reports the first item together with its first result.
      listener.onConsumeFinished(item, result);
   }
}
