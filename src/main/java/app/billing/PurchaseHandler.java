package app.billing;

public interface PurchaseHandler {
   /**
    * Has one abstract method, so a lambda can implement it.
    */
   void handle(ApiResponse tag);
}
