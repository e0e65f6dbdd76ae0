/*
 * Builds the timing event. The factory stores context, location, elapsed time in milliseconds,
 * path name and an integer result, and returns null if any is rejected; there are no optional
 * fields to add later.
 */
package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOBuilder;

import java.util.Arrays;

public class TimingBuilder extends CTOBuilder {
	private TimingBuilder() {
		eventType = EventType.TIMING;
	}

	public static TimingBuilder createTimingBuilder(String timingContext, String timingLocation,
			Integer timingElapsedTimeMs, String timingPathName, Integer timingResult) {
		TimingBuilder builder = new TimingBuilder();

		try {
			builder.putVal("c", timingContext);
			builder.putVal("l", timingLocation);
			// Elapsed time is an Integer of milliseconds, so durations above Integer.MAX_VALUE
			// (2147483647 ms, about 24.8 days) cannot be passed.
			builder.putVal("etms", timingElapsedTimeMs);
			builder.putVal("pn", timingPathName);
			builder.putVal("r", timingResult);
		} catch (CTOException e) {
			builder.logInvalidParameters(
				Arrays.asList("timingContext", "timingLocation", "timingElapsedTimeMs", "timingPathName",
					"timingResult"),
				Arrays.asList(timingContext, timingLocation, timingElapsedTimeMs, timingPathName,
					timingResult)
			);
			builder = null;
		}

		return builder;
	}
}
