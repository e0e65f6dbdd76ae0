/*
 * Builds the internal-search action event. The private constructor fixes the event type, so the
 * static factory is the only entry point. It stores seven required values and returns the builder,
 * or null if any value is rejected. The optional action detail is added afterwards through its
 * setter.
 */
package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOBuilder;

import java.util.Arrays;

public class InternalSearchActionBuilder extends CTOBuilder {
	private InternalSearchActionBuilder() {
		eventType = EventType.INTERNAL_SEARCH_ACTION;
	}

	public static InternalSearchActionBuilder createInternalSearchActionBuilder(String searchId,
			String searchType, String searchKeywordTyped, String searchKeywordSearched, String searchAction,
			String searchLocation, Integer searchNumberOfResults) {
		InternalSearchActionBuilder builder = new InternalSearchActionBuilder();

		// The stores run in order and stop at the first CTOException, so values after the failing
		// one are never stored.
		try {
			builder.putVal("id", searchId);
			builder.putVal("st", searchType);
			builder.putVal("skt", searchKeywordTyped);
			builder.putVal("sks", searchKeywordSearched);
			builder.putVal("sa", searchAction);
			builder.putVal("sl", searchLocation);
			builder.putVal("nor", searchNumberOfResults);
		} catch (CTOException e) {
			// Every name and value is logged because the catch cannot tell which putVal failed.
			builder.logInvalidParameters(
				Arrays.asList("searchId", "searchType", "searchKeywordTyped", "searchKeywordSearched", "searchAction",
					"searchLocation", "searchNumberOfResults"),
				Arrays.asList(searchId, searchType, searchKeywordTyped, searchKeywordSearched,
					searchAction, searchLocation, searchNumberOfResults)
			);
			// The partly filled builder is discarded, so callers get null and must check for it.
			builder = null;
		}

		return builder;
	}

	public void setSearchActionDetail(String searchActionDetail) {
		putOptionalVal("sad", searchActionDetail);
	}
}
