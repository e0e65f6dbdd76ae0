package com.velvilix.referralstore;

/**
 * Settings of the referral store screen.
 */
public class DMNReferralStoreConstants {

	/** The screen fetches its configuration JSON and hands it to the store page. */
	public static final boolean ENABLE_GCS_JSON_CALL = true;
}
