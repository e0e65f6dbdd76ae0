/* Stand-in for the Amazon Appstore in-app purchasing SDK (not served): the user's data (unused). */
package com.amazon.device.iap.model;

public final class UserDataResponse {
}
