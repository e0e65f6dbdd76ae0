/*
 * Builds the review action event from the reviewed asset's id and the review type, scale and
 * grade, all passed as strings, plus an optional detail set afterwards. The factory returns null
 * if a required value is rejected.
 */
package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOBuilder;

import java.util.Arrays;

public class ReviewActionBuilder extends CTOBuilder {
	private ReviewActionBuilder() {
		eventType = EventType.REVIEW_ACTION;
	}

	public static ReviewActionBuilder createReviewActionBuilder(String assetId, String reviewType,
			String reviewScale, String reviewGrade) {
		ReviewActionBuilder builder = new ReviewActionBuilder();

		try {
			builder.putVal("id", assetId);
			builder.putVal("rety", reviewType);
			builder.putVal("resc", reviewScale);
			// Scale and grade are strings, so no numeric range is checked in this class.
			builder.putVal("regr", reviewGrade);
		} catch (CTOException e) {
			builder.logInvalidParameters(
				Arrays.asList("assetId", "reviewType", "reviewScale", "reviewGrade"),
				Arrays.asList(assetId, reviewType, reviewScale, reviewGrade)
			);
			builder = null;
		}

		return builder;
	}

	public void setReviewDetail(String reviewDetail) {
		putOptionalVal("rede", reviewDetail);
	}
}
