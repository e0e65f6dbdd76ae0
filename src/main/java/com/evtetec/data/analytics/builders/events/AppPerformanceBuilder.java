package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOBuilder;

import java.util.Arrays;

/**
 * Builder representing app performance metrics data for load times, latency,
 * etc. The "M" can be any name or identifier for the metric such as
 * "ClientLoadTime" (in seconds) or "FrameRate" (in frames per second). The "V"
 * field will contain the value associated with the M field. M and V parameters
 * may not be omitted. At most 25 additional sets of M/V are accepted per
 * event.
 * 
 * 
 */
public class AppPerformanceBuilder extends CTOBuilder {
	private AppPerformanceBuilder() {
		super();
		eventType = EventType.PERF;
	}

	/**
	 * Factory method for creating app performance builder.
	 * 
	 * @param appPerformanceMetric
	 *            The "M" can be any name or identifier for the metric such as
	 *            "ClientLoadTime" (in seconds) or "FrameRate" (in frames per
	 *            second).
	 * @param appPerformanceValue
	 *            V is the metric value
	 * @return configured instance of <code>AppPerformanceBuilder</code>.
	 */
	public static AppPerformanceBuilder createAppPerformanceBuilder(String appPerformanceMetric,
			Integer appPerformanceValue) {
		AppPerformanceBuilder builder = new AppPerformanceBuilder();

		try {
			builder.putVal("m", appPerformanceMetric);
			// V is an Integer here, so it serialises as a JSON number. setAppPerformanceValueN
			// takes a String, so those values become JSON text.
			builder.putVal("v", appPerformanceValue);
		} catch (CTOException e) {
			builder.logInvalidParameters(Arrays.asList("appPerformanceMetric", "appPerformanceValue"),
					Arrays.asList(appPerformanceMetric, appPerformanceValue));
			builder = null;
		}

		return builder;
	}

	/**
	 * Adding appPerformanceMetric's for more custom attributes, stored as M-N
	 * where N is an integer. M-1, M-2, M-3 correspond to V-1, V-2, V-3
	 * respectively. Values of N above 25 are ignored.
	 * 
	 * @param appPerformanceMetric
	 *            [optional] The "M" can be any name or identifier for the
	 *            metric such as "ClientLoadTime" (in seconds) or "FrameRate"
	 *            (in frames per second)
	 * @param N
	 *            representing a positive integer
	 */
	public void setAppPerformanceMetricN(String appPerformanceMetric, Integer N) {
		// Only the upper bound is checked. N = 3 stores under "m3" and N = 26 is dropped silently.
		// N = 0 or a negative N is stored as "m0" or "m-1", and a null N fails on unboxing.
		if (N <= 25) {
			putOptionalVal("m" + N, appPerformanceMetric);
		}
	}

	/**
	 * Adding appPerformanceValue for more custom attributes, stored as V-N
	 * where N is an integer. M-1, M-2, M-3 correspond to V-1, V-2, V-3
	 * respectively. Values of N above 25 are ignored.
	 * 
	 * <b>appPerformanceValue</b> is the metric value
	 * 
	 * @param appPerformanceValue
	 *            [optional] the value for the metric set with the same N
	 * @param N
	 *            representing a positive integer
	 */
	public void setAppPerformanceValueN(String appPerformanceValue, Integer N) {
		// Uses the same bound as the metric setter, so "mN" and "vN" can only be paired for N up
		// to 25.
		if (N <= 25) {
			putOptionalVal("v" + N, appPerformanceValue);
		}
	}
}
