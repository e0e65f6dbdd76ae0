package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Common.Priority;
import com.evtetec.data.analytics.builders.CTOBuilder;

/**
 * Builder representing the app being sent to the background.
 * 
 * 
 */
public class AppBackgroundBuilder extends CTOBuilder {
	/**
	 * A lifecycle event with HIGH priority and no required or optional properties, so build emits
	 * only the base event fields.
	 */
	private AppBackgroundBuilder() {
		super();
		eventType = EventType.BACKGROUND;
		priority = Priority.HIGH;
	}

	/**
	 * Factory method for creating app background builder.
	 * 
	 * @return configured instance of <code>AppBackgroundBuilder</code>.
	 */
	public static AppBackgroundBuilder createAppBackgroundBuilder() {
		AppBackgroundBuilder builder = new AppBackgroundBuilder();
		return builder;
	}
}
