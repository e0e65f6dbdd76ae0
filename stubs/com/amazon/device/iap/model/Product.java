/* Stand-in for the Amazon Appstore in-app purchasing SDK (not served): a product's data. */
package com.amazon.device.iap.model;

public final class Product {
    private final String price;

    public Product(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
