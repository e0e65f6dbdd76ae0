/*
 * Builds the touch action event from the screen's name and orientation, its width and height, and
 * the x and y coordinates, the last four stored as integers. The factory returns null if any value
 * is rejected.
 */
package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOBuilder;

import java.util.Arrays;

public class TouchActionBuilder extends CTOBuilder {
	private TouchActionBuilder() {
		eventType = EventType.TOUCH_ACTION;
	}

	public static TouchActionBuilder createTouchActionBuilder(String screenName, String screenOrientation,
			Integer screenWidth, Integer screenHeight, Integer screenX, Integer screenY) {
		TouchActionBuilder builder = new TouchActionBuilder();

		try {
			builder.putVal("scnm", screenName);
			builder.putVal("sco", screenOrientation);
			builder.putVal("w", screenWidth);
			builder.putVal("h", screenHeight);
			// This method does not check that x lies within the width or y within the height; for
			// example, x 500 with width 400 reaches putVal as given.
			builder.putVal("x", screenX);
			builder.putVal("y", screenY);
		} catch (CTOException e) {
			builder.logInvalidParameters(
				Arrays.asList("screenName", "screenOrientation", "screenWidth", "screenHeight", "screenX",
					"screenY"),
				Arrays.asList(screenName, screenOrientation, screenWidth, screenHeight, screenX,
					screenY)
			);
			builder = null;
		}

		return builder;
	}
}
