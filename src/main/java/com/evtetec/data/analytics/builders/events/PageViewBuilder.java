/*
 * Builds the page-view event. The factory stores the page id, its source, the location and an
 * integer z-axis value, and returns null if any of them is rejected. Three setters then add the
 * previous location, content type and context as optional values.
 */
package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOBuilder;

import java.util.Arrays;

public class PageViewBuilder extends CTOBuilder {
	private PageViewBuilder() {
		eventType = EventType.PAGE_VIEW;
	}

	public static PageViewBuilder createPageViewBuilder(String pageViewId, String pageViewIdSource,
			String pageViewLocation, Integer pageViewZAxis) {
		PageViewBuilder builder = new PageViewBuilder();

		try {
			builder.putVal("pid", pageViewId);
			builder.putVal("pids", pageViewIdSource);
			builder.putVal("l", pageViewLocation);
			builder.putVal("z", pageViewZAxis);
		} catch (CTOException e) {
			builder.logInvalidParameters(
				Arrays.asList("pageViewId", "pageViewIdSource", "pageViewLocation", "pageViewZAxis"),
				Arrays.asList(pageViewId, pageViewIdSource, pageViewLocation, pageViewZAxis)
			);
			// Callers receive null for any rejected required value, so a page view is never
			// returned with only some of its required keys stored.
			builder = null;
		}

		return builder;
	}

	public void setPageViewPreviousLocation(String pageViewPreviousLocation) {
		putOptionalVal("pl", pageViewPreviousLocation);
	}

	public void setPageViewContentType(String pageViewContentType) {
		putOptionalVal("ct", pageViewContentType);
	}

	public void setPageViewContext(String pageViewContext) {
		putOptionalVal("cst", pageViewContext);
	}
}
