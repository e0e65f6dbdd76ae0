/*
 * Builds the navigation action event from four required values: the button and the from and to
 * locations. Construction goes only through the static factory, which returns null when a required
 * value is rejected. The four optional navigation setters can therefore only be called on a
 * builder it actually returned.
 */
package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOBuilder;

import java.util.Arrays;

public class NavigationActionBuilder extends CTOBuilder {
	private NavigationActionBuilder() {
		eventType = EventType.NAVIGATION_ACTION;
	}

	public static NavigationActionBuilder createNavigationActionBuilder(String buttonPressed,
			String fromLocation, String fromPageIdSource, String toLocation) {
		NavigationActionBuilder builder = new NavigationActionBuilder();

		try {
			builder.putVal("nbp", buttonPressed);
			builder.putVal("nfl", fromLocation);
			builder.putVal("fpids", fromPageIdSource);
			builder.putVal("ntl", toLocation);
		} catch (CTOException e) {
			builder.logInvalidParameters(
				Arrays.asList("buttonPressed", "fromLocation", "fromPageIdSource", "toLocation"),
				Arrays.asList(buttonPressed, fromLocation, fromPageIdSource, toLocation)
			);
			// Null, not the half-filled builder, tells the caller that the event could not be
			// built.
			builder = null;
		}

		return builder;
	}

	public void setNavigationModule(String navigationModule) {
		putOptionalVal("nm", navigationModule);
	}

	public void setNavigationModuleType(String navigationModuleType) {
		putOptionalVal("nmt", navigationModuleType);
	}

	public void setNavigationModuleTypeDetail(String navigationModuleTypeDetail) {
		putOptionalVal("nmtd", navigationModuleTypeDetail);
	}

	public void setNavigationType(String navigationType) {
		putOptionalVal("nt", navigationType);
	}
}
