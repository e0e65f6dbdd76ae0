package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Common.Priority;
import com.evtetec.data.analytics.Util.CTOUtils;
import com.evtetec.data.analytics.builders.CTOBuilder;

import java.util.Locale;
import java.util.Map;

/**
 * An event given by its name and a map of values, as CTOAnalytics.logAnalyticsEvent takes it. The
 * name is an EventType in lower case, such as "ad_action"; every value is stored as given.
 */
public class NamedEventBuilder extends CTOBuilder {
	private NamedEventBuilder(EventType type, Priority eventPriority) {
		eventType = type;
		priority = eventPriority;
	}

	/**
	 * Returns null, with the name logged, when the name is no EventType.
	 */
	public static NamedEventBuilder createNamedEventBuilder(String eventName, Priority priority, Map<String, Object> values) {
		NamedEventBuilder builder;
		try {
			builder = new NamedEventBuilder(EventType.valueOf(eventName.toUpperCase(Locale.ROOT)), priority);
		} catch (IllegalArgumentException e) {
			CTOUtils.logError("Unknown event name: " + eventName);
			return null;
		}
		for (Map.Entry<String, Object> value : values.entrySet()) {
			builder.putOptionalVal(value.getKey(), value.getValue());
		}
		return builder;
	}
}
