/* Stand-in for the Amazon Appstore in-app purchasing SDK (not served): a fulfillment's outcome. */
package com.amazon.device.iap.model;

public enum FulfillmentResult {
    FULFILLED
}
