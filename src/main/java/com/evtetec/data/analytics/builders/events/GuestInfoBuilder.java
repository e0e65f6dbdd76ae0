package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.builders.CTOBuilder;

/**
 * Builder for sending a guest's profile info. This can be useful for
 * segmentation and filtering apps and users in SiteCatalyst segments.
 * 
 * 
 */
public class GuestInfoBuilder extends CTOBuilder {
	/**
	 * No required parameters, so the factory never returns null and every field is optional.
	 */
	private GuestInfoBuilder() {
		super();
		eventType = EventType.GUEST_INFO;
	}

	/**
	 * Factory method for creating guest info builder.
	 * 
	 * @return configured instance of <code>GuestInfoBuilder</code>.
	 */
	public static GuestInfoBuilder createGuestInfoBuilder() {
		GuestInfoBuilder builder = new GuestInfoBuilder();
		return builder;
	}

	/**
	 * Beginning of a year range for age, for example, 1995 for a 15 - 20 range
	 * 
	 * @param birthdayYear
	 *            [optional] Beginning of a year range for age, for example,
	 *            1995 for a 15 - 20 range
	 */
	public void setBirthdayYear(Integer birthdayYear) {
		// Stored as an Integer and serialised as a JSON number. The other setters here store text.
		putOptionalVal("bdy", birthdayYear);
	}

	/**
	 * [optional] Guest's gender, such as "M" or "F"
	 * 
	 * @param gender
	 */
	public void setGender(String gender) {
		putOptionalVal("g", gender);
	}

	/**
	 * [optional] Guest's city
	 * 
	 * @param city
	 */
	public void setCity(String city) {
		putOptionalVal("c", city);
	}

	/**
	 * State within the country: (example: 2-character codes for U.S. states)
	 * 
	 * @param state
	 *            [optional]
	 */
	public void setState(String state) {
		putOptionalVal("s", state);
	}

	/**
	 * Guest's country
	 * 
	 * @param country
	 *            [optional]
	 */
	public void setCountry(String country) {
		putOptionalVal("cntry", country);
	}

	/**
	 * Account action ("LI" or "LO" to indicate login/logout respectively).
	 * 
	 * @param action
	 *            [optional] Account action ("LI" or "LO" to indicate
	 *            login/logout respectively).
	 */
	public void setAction(String action) {
		// Stored as given; the "LI" and "LO" values are not checked.
		putOptionalVal("a", action);
	}

	/**
	 * A unique ID value for the user.
	 * 
	 * @param userId
	 *            [optional]
	 */
	public void setUserId(String userId) {
		putOptionalVal("id", userId);
	}

	/**
	 * A unique ID of the users subId. (e.g, profileID) when multiple userIds
	 * are used that may correspond to a single guest.
	 * 
	 * @param userSubId
	 *            [optional]
	 */
	public void setUserSubId(String userSubId) {
		putOptionalVal("sid", userSubId);
	}

	/**
	 * A unique domain represented by the users account. User accounts may be
	 * associated to a particular domain for localization or legal reasons.
	 * 
	 * @param userDomain
	 *            [optional]
	 */
	public void setUserDomain(String userDomain) {
		putOptionalVal("d", userDomain);
	}

	/**
	 * An id that is unique to the users account
	 * 
	 * @param userAndiId
	 *            [optional]
	 */
	public void setUserAndiId(String userAndiId) {
		putOptionalVal("andiu", userAndiId);
	}

	/**
	 * @see GuestInfoBuilder#setUserId(String)
	 * @return User ID
	 */
	public String getUserId() {
		// Returns "" when unset. Because optional values are stored without checks, an empty id
		// set through setUserId reads the same as an unset one.
		return containsKey("id") ? getVal("id") : "";
	}

	/**
	 * @see GuestInfoBuilder#setUserSubId(String)
	 * @return User Sub ID
	 */
	public String getUserSubId() {
		return containsKey("sid") ? getVal("sid") : "";
	}

	/**
	 * @see GuestInfoBuilder#setUserDomain(String)
	 * @return User Domain
	 */
	public String getUserDomain() {
		return containsKey("d") ? getVal("d") : "";
	}

	/**
	 * @see GuestInfoBuilder#setUserAndiId(String)
	 * @return User Andi ID
	 */
	public String getUserAndiId() {
		return containsKey("andiu") ? getVal("andiu") : "";
	}
}
