/* Stand-in for the Amazon Appstore in-app purchasing SDK (not served): the kind of product sold here. */
package com.amazon.device.iap.model;

public enum ProductType {
    ENTITLED
}
