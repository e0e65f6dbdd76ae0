/*
 * Builds the test impression event from the test name, an Integer control value and the variant
 * name, stored in that order. The factory returns null if any value is rejected, and there are no
 * optional fields.
 */
package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOBuilder;

import java.util.Arrays;

public class TestImpressionBuilder extends CTOBuilder {
	private TestImpressionBuilder() {
		eventType = EventType.TEST_IMPRESSION;
	}

	public static TestImpressionBuilder createTestImpressionBuilder(String testImpressionTest,
			Integer testImpressionControl, String testImpressionVariant) {
		TestImpressionBuilder builder = new TestImpressionBuilder();

		try {
			builder.putVal("t", testImpressionTest);
			builder.putVal("c", testImpressionControl);
			builder.putVal("v", testImpressionVariant);
		} catch (CTOException e) {
			builder.logInvalidParameters(
				Arrays.asList("testImpressionTest", "testImpressionControl", "testImpressionVariant"),
				Arrays.asList(testImpressionTest, testImpressionControl, testImpressionVariant)
			);
			// A rejected value leaves callers with null rather than an impression that is missing
			// its later fields.
			builder = null;
		}

		return builder;
	}
}
