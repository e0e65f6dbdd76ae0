package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Common.Priority;
import com.evtetec.data.analytics.builders.CTOBuilder;

/**
 * Builder representing when a user starts your app.
 * 
 * 
 */
public class AppStartBuilder extends CTOBuilder {
	/**
	 * HIGH priority with no required parameters, so the factory always returns a builder, never
	 * null.
	 */
	private AppStartBuilder() {
		super();
		eventType = EventType.START;
		priority = Priority.HIGH;
	}

	/**
	 * Factory method for creating app start builder.
	 * 
	 * @return configured instance of <code>AppStartBuilder</code>.
	 */
	public static AppStartBuilder createAppStartBuilder() {
		AppStartBuilder builder = new AppStartBuilder();
		return builder;
	}

	/**
	 * Appears as "tc" in the mc start event. For use with attribution providers
	 * to identify the source of the install
	 * 
	 * @param startTrackingCode
	 *            [optional]
	 */
	public void setStartTrackingCode(String startTrackingCode) {
		// All the attribution setters below store text under their short keys without checks. Null
		// and empty values are kept as given.
		putOptionalVal("tc", startTrackingCode);
	}

	/**
	 * Appears as "rt" in the mc start event. Type of install method being
	 * tracked and categories for their install (such as cross-promo ad or home
	 * page of app)
	 * 
	 * @param startRefType
	 *            [optional]
	 */
	public void setStartRefType(String startRefType) {
		putOptionalVal("rt", startRefType);
	}

	/**
	 * Appears as "tu" in the mc start event. For use with attribution providers
	 * to identify the source of the install
	 * 
	 * @param startTrackUrl
	 *            [optional]
	 */
	public void setStartTrackUrl(String startTrackUrl) {
		putOptionalVal("tu", startTrackUrl);
	}

	/**
	 * Appears as "ru" in the mc start event. For use with attribution providers
	 * to identify the source of the install
	 * 
	 * @param startReferrerUrl
	 *            [optional]
	 */
	public void setStartReferrerUrl(String startReferrerUrl) {
		putOptionalVal("ru", startReferrerUrl);
	}

	/**
	 * Appears as "raid" in the mc start event. Account ID: Registered account
	 * ID of referrer
	 * 
	 * @param startReferringAccountId
	 *            [optional]
	 */
	public void setStartReferringAccountId(String startReferringAccountId) {
		putOptionalVal("raid", startReferringAccountId);
	}

	/**
	 * Appears as "ra" in the mc start event. Referring Application ID:
	 * Specific referring app ID
	 * 
	 * @param startReferringApp
	 *            [optional]
	 */
	public void setStartReferringApp(String startReferringApp) {
		putOptionalVal("ra", startReferringApp);
	}

	/**
	 * Appears as "rp" in the mc start event. Referring Platform: Specific
	 * referring platform ID
	 * 
	 * @param startReferringPlatform
	 *            [optional]
	 */
	public void setStartReferringPlatform(String startReferringPlatform) {
		putOptionalVal("rp", startReferringPlatform);
	}

	/**
	 * Appears as "iid" in the mc start event. Free text user to add metadata
	 * about invitation (example: messagetype:push or id: abc ).
	 * 
	 * @param startInviteId
	 *            [optional]
	 */
	public void setStartInviteId(String startInviteId) {
		// "iid" here holds invite metadata. InAppCurrencyBuilder uses the same key for an invoice
		// ID, so the meaning of a key depends on the event type.
		putOptionalVal("iid", startInviteId);
	}
}
