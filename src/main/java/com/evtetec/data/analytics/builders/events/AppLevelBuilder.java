package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOBuilder;

import java.util.Arrays;

/**
 * Builder representing an app level taken by the user. <b>L</b> is the only
 * parameter required.
 * 
 * 
 */
public class AppLevelBuilder extends CTOBuilder {
	private AppLevelBuilder() {
		super();
		eventType = EventType.LEVEL_CHANGE;
	}

	/**
	 * Factory method for creating app level builder.
	 * 
	 * @param appLevel
	 *            level achieved by the user
	 * @return configured instance of <code>AppLevelBuilder</code>.
	 */
	public static AppLevelBuilder createAppLevelBuilder(Integer appLevel) {
		AppLevelBuilder builder = new AppLevelBuilder();

		try {
			// Stored as an Integer, so it serialises as a JSON number. A null level makes the
			// factory return null.
			builder.putVal("l", appLevel);
		} catch (CTOException e) {
			builder.logInvalidParameters(Arrays.asList("appLevel"), Arrays.asList(appLevel));
			builder = null;
		}

		return builder;
	}

	/**
	 * Current level
	 * 
	 * @return user level
	 */
	public Integer getAppLevel() {
		// Parses the stored Integer's text back into a number. Key "l" is present on every builder
		// the factory returns.
		return Integer.parseInt(getVal("l"));
	}
}
