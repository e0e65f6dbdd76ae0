/*
 * Callback interface that delivers a single ApiResponse through its onSetupFinished method.
 */
package app.billing;

public interface SetupFinishedListener {
   void onSetupFinished(ApiResponse result);
}
