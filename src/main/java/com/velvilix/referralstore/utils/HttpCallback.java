package com.velvilix.referralstore.utils;

/**
 * Answer of a request made by DMNReferralStoreUtils. It is called on the request's own thread.
 */
public interface HttpCallback {

	void onSuccess(String responseString);

	void onFailure(String error);
}
