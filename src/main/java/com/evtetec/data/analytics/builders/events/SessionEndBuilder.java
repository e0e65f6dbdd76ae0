/*
 * Builds the session-end event, the only builder in this set that raises its priority to high. It
 * needs no required values, so the factory never returns null, and both timestamps are optional.
 */
package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Common.Priority;
import com.evtetec.data.analytics.builders.CTOBuilder;

public class SessionEndBuilder extends CTOBuilder {
	private SessionEndBuilder() {
		eventType = EventType.SESSION_END;
		priority = Priority.HIGH;
	}

	public static SessionEndBuilder createSessionEndBuilder() {
		SessionEndBuilder builder = new SessionEndBuilder();
		return builder;
	}

	public void setSessionStartTimestamp(Long timestamp) {
		putOptionalVal("stts", timestamp);
	}

	public void setSessionEndTimestamp(Long timestamp) {
		putOptionalVal("edts", timestamp);
	}
}
