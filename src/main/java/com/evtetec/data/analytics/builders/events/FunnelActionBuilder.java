package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Common.Priority;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOBuilder;

import java.util.Arrays;

/**
 * Builder representing an action to measure user progress through a series of
 * steps (sequential conversion rate). For example, you might construct a funnel
 * to evaluate different scenarios in an initial FTUE (First Time User
 * Experience) experience or tutorial. Or, you might want to build a funnel to
 * track interest and engagement through an in-app purchase. A "funnel" starts
 * when a user is presented with an offer to make an in-app purchase and ends
 * when the user confirms a purchase. Within such a funnel, you might choose to
 * capture when a user clicked on the "More Information" link or clicked a
 * "Buy" button and so on.
 * 
 * 
 */
public class FunnelActionBuilder extends CTOBuilder {
	/**
	 * Unlike the plain ActionBuilder, funnel events are sent with HIGH priority.
	 */
	private FunnelActionBuilder() {
		super();
		eventType = EventType.FUNNEL_ACTION;
		priority = Priority.HIGH;
	}

	/**
	 * Factory method for creating funnel action builder.
	 * 
	 * @param funnelId
	 *            identifies the funnel
	 * @param funnelType
	 *            is the type of the funnel
	 * @param funnelTitle
	 *            is the title or first step of the funnel
	 * @param funnelMilestone
	 *            is the location or second step of the funnel
	 * @param funnelLocation
	 *            is the screen, kiosk, or other device description
	 * @return configured instance of <code>FunnelActionBuilder</code>.
	 */
	public static FunnelActionBuilder createFunnelActionBuilder(String funnelId, String funnelType, String funnelTitle,
			String funnelMilestone, String funnelLocation) {
		FunnelActionBuilder builder = new FunnelActionBuilder();

		// All five values are required Strings and are stored in order. The first null or empty
		// one discards the builder, and the factory returns null.
		try {
			builder.putVal("fid", funnelId);
			builder.putVal("fty", funnelType);
			builder.putVal("fti", funnelTitle);
			builder.putVal("fm", funnelMilestone);
			builder.putVal("fl", funnelLocation);
		} catch (CTOException e) {
			builder.logInvalidParameters(
					Arrays.asList("funnelId", "funnelType", "funnelTitle", "funnelMilestone", "funnelLocation"),
					Arrays.asList(funnelId, funnelType, funnelTitle, funnelMilestone, funnelLocation));
			builder = null;
		}

		return builder;
	}
}
