package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Common.Priority;
import com.evtetec.data.analytics.builders.CTOBuilder;

/**
 * Builder representing the app being brought to the foreground.
 * 
 * 
 */
public class AppForegroundBuilder extends CTOBuilder {
	/**
	 * A lifecycle event with HIGH priority and no properties, so build emits only the base event
	 * fields.
	 */
	private AppForegroundBuilder() {
		super();
		eventType = EventType.FOREGROUND;
		priority = Priority.HIGH;
	}

	/**
	 * Factory method for creating app foreground builder.
	 * 
	 * @return configured instance of <code>AppForegroundBuilder</code>.
	 */
	public static AppForegroundBuilder createAppForegroundBuilder() {
		AppForegroundBuilder builder = new AppForegroundBuilder();
		return builder;
	}
}
