package app.billing;

public interface BillingApi {
   /**
    * Five same-typed positional strings, so swapped arguments still compile.
    */
   void launchPurchase(String firstValue, String secondValue, String thirdValue, String fourthValue, String fifthValue);

   void dispose();

   PurchaseRecord getSkuDetails(String sku);
}
