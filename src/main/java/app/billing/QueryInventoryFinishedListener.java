/*
 * Callback that takes an inventory query's result and the inventory it read.
 */
package app.billing;

public abstract interface QueryInventoryFinishedListener {
	public void onQueryInventoryFinished(ApiResponse result, Inventory inventory);
}
