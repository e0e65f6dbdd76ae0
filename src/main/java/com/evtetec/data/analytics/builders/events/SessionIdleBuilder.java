/*
 * Builds the session-idle event, which carries only its event type; the factory takes no arguments
 * and never returns null.
 */
package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.builders.CTOBuilder;

public class SessionIdleBuilder extends CTOBuilder {
	private SessionIdleBuilder() {
		eventType = EventType.SESSION_IDLE;
	}

	public static SessionIdleBuilder createSessionIdleBuilder() {
		SessionIdleBuilder builder = new SessionIdleBuilder();
		return builder;
	}
}
