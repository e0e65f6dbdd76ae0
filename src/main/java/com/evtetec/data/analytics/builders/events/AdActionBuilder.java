package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOBuilder;

import java.util.Arrays;

/**
 * Builder representing an ad for cross-promotion of your app(s). All of the
 * parameters of the factory method are required.
 * 
 * 
 */
public class AdActionBuilder extends CTOBuilder {
	/**
	 * Private, so instances come only from the factory, which stores all five required values.
	 */
	private AdActionBuilder() {
		super();
		eventType = EventType.AD_ACTION;
	}

	/**
	 * Factory method for creating ad action builder.
	 * 
	 * @param adCreative
	 *            a unique name, identifier, or URL of the image, video, or
	 *            graphic, such as, abc12345.jpg
	 * @param adPlacement
	 *            where the ad was displayed: name of screen, name of section of
	 *            a screen, location (coordinates) of ad on screen, etc
	 * @param adType
	 *            the format of the ad (text, cross-promo, spot banner, etc)
	 * @param adAction
	 *            the event (impression, click through, etc)
	 * @param adDestinationUrl
	 *            the destination of the promotional URL (URL of landing page
	 *            and referrer string)
	 * @return configured instance of <code>AdActionBuilder</code>.
	 */
	public static AdActionBuilder createAdActionBuilder(String adCreative, String adPlacement, String adType,
			String adAction, String adDestinationUrl) {
		AdActionBuilder builder = new AdActionBuilder();

		// The values are stored in order, and the first null or empty argument skips the rest. The
		// builder is then discarded and null returned, and all five arguments are logged whichever
		// one failed.
		try {
			builder.putVal("c", adCreative);
			builder.putVal("p", adPlacement);
			builder.putVal("t", adType);
			builder.putVal("a", adAction);
			builder.putVal("du", adDestinationUrl);
		} catch (CTOException e) {
			builder.logInvalidParameters(
					Arrays.asList("adCreative", "adPlacement", "adType", "adAction", "adDestinationUrl"), Arrays
							.asList(adCreative, adPlacement, adType, adAction, adDestinationUrl));
			builder = null;
		}

		return builder;
	}

	/**
	 * What was being advertised (app title, game name, etc)
	 * 
	 * @param adOffer
	 *            [optional] What was being advertised (app title, game name,
	 *            etc).
	 */
	public void setAdOffer(String adOffer) {
		// Stored as given under "o", with no checks. "m" and "cntxt" below reuse keys that other
		// builders use with their own meaning.
		putOptionalVal("o", adOffer);
	}

	/**
	 * Category of ad (ad network, cross-promo within app, "You May Also Like
	 * footer", etc)
	 * 
	 * @param adContext
	 *            [optional] Category of ad (ad network, cross-promo within app,
	 *            "You May Also Like footer", etc)
	 */
	public void setAdContext(String adContext) {
		putOptionalVal("cntxt", adContext);
	}

	/**
	 * Contextual information. This is free-form text.
	 * 
	 * @param adMessage
	 *            [optional] Contextual information. This is free-form text.
	 */
	public void setAdMessage(String adMessage) {
		putOptionalVal("m", adMessage);
	}

	/**
	 * Orientation of the app when ad was displayed (landscape, portrait, etc).
	 * 
	 * @param adOrientation
	 *            [optional] Orientation of the app when ad was displayed
	 *            (landscape, portrait, etc).
	 */
	public void setAdOrientation(String adOrientation) {
		putOptionalVal("or", adOrientation);
	}

	/**
	 * Appears as "rsv" in the ad action event. rsv (Referral store version)
	 * represents the version of the referral app store (shop).
	 * 
	 * @param referralStoreVersion
	 *            [optional] Referral store version: the version of the
	 *            referral app store (shop).
	 */
	public void setReferralStoreVersion(String referralStoreVersion) {
		// The key is "rsv", matching the name described above. The value is not checked.
		putOptionalVal("rsv", referralStoreVersion);
	}
}
