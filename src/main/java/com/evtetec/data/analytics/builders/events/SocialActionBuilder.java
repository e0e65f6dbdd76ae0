/*
 * Builds the social action event. The factory stores the other accounts as one string along with
 * their count, the sender/receiver role, invite id, context, action and text, and returns null if
 * any value is rejected. A message can be added afterwards as an optional value.
 */
package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOBuilder;

import java.util.Arrays;

public class SocialActionBuilder extends CTOBuilder {
	private SocialActionBuilder() {
		eventType = EventType.SOCIAL_ACTION;
	}

	public static SocialActionBuilder createSocialActionBuilder(String socialOtherAccountList,
			String socialSenderReceiver, String socialInviteId, String socialContext, String socialAction,
			String socialText, Integer socialOtherAccountCount) {
		SocialActionBuilder builder = new SocialActionBuilder();

		try {
			builder.putVal("oal", socialOtherAccountList);
			builder.putVal("sr", socialSenderReceiver);
			builder.putVal("iid", socialInviteId);
			builder.putVal("c", socialContext);
			builder.putVal("a", socialAction);
			builder.putVal("t", socialText);
			// The count is stored apart from the list string and is not checked against it, so a
			// three-account list with a count of 2 is stored as given.
			builder.putVal("oac", socialOtherAccountCount);
		} catch (CTOException e) {
			builder.logInvalidParameters(
				Arrays.asList("socialOtherAccountList", "socialSenderReceiver", "socialInviteId",
					"socialContext", "socialAction", "socialText", "socialOtherAccountCount"),
				Arrays.asList(socialOtherAccountList, socialSenderReceiver, socialInviteId,
					socialContext, socialAction, socialText, socialOtherAccountCount)
			);
			builder = null;
		}

		return builder;
	}

	public void setSocialMessage(String socialMessage) {
		putOptionalVal("m", socialMessage);
	}
}
