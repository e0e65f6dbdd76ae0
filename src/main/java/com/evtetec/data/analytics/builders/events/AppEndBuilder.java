package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Common.Priority;
import com.evtetec.data.analytics.builders.CTOBuilder;

/**
 * Builder representing the app ending.
 * 
 * 
 */
public class AppEndBuilder extends CTOBuilder {
	/**
	 * HIGH priority with no properties, so build emits only the base event fields.
	 */
	private AppEndBuilder() {
		super();
		eventType = EventType.END;
		priority = Priority.HIGH;
	}

	/**
	 * Factory method for creating app end builder.
	 * 
	 * @return configured instance of <code>AppEndBuilder</code>.
	 */
	public static AppEndBuilder createAppEndBuilder() {
		AppEndBuilder builder = new AppEndBuilder();
		return builder;
	}
}
