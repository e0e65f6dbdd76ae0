/*
 * Runs an asynchronous inventory query using the helper, SKUs and listener stored statically on
 * InfinityIABWrap.
 */
package app.billing;

import com.evtetec.infinity.InfinityIABWrap;

public final class InventoryLoader implements Runnable {

   @Override
   public void run() {
      InfinityIABWrap.mHelper.queryInventoryAsync(true, InfinityIABWrap.mAllSkus, InfinityIABWrap.mGotInventoryListener);
   }
}
