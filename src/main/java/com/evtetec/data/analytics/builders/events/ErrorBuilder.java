package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOBuilder;

import java.util.Arrays;

/**
 * Builder representing an app error, including error type and context. The "R"
 * is brief free-form text that includes an error code or name. The "A" is
 * free-form text describing the action the user took (or is going to take) in
 * response to the error. The "M" is free-form text, preferably from the actual
 * error log or message, that describes the error in detail. The "CNTXT" field
 * is used to identify the context in which the error occurred - for example,
 * what the user was trying to do, or the current section or category of your
 * app. "R" and "A" parameters may not be omitted.
 * 
 * 
 */
public class ErrorBuilder extends CTOBuilder {
	/**
	 * Private, so instances come only from createErrorBuilder with both required values set.
	 */
	private ErrorBuilder() {
		super();
		eventType = EventType.ERROR;
	}

	/**
	 * Factory method for creating error builder.
	 * 
	 * @param appErrorReason
	 *            representation of the error that includes an error code or
	 *            name
	 * @param appErrorAction
	 *            brief message describing the action the user took (or is going
	 *            to take) in response to the error
	 * @return configured instance of <code>ErrorBuilder</code>.
	 */
	public static ErrorBuilder createErrorBuilder(String appErrorReason, String appErrorAction) {
		ErrorBuilder builder = new ErrorBuilder();

		// "r" is stored before "a", so a bad reason means "a" is never stored. The builder is
		// discarded either way and null returned.
		try {
			builder.putVal("r", appErrorReason);
			builder.putVal("a", appErrorAction);
		} catch (CTOException e) {
			builder.logInvalidParameters(Arrays.asList("appErrorReason", "appErrorAction"),
					Arrays.asList(appErrorReason, appErrorAction));
			builder = null;
		}

		return builder;
	}

	/**
	 * Free-form text
	 * 
	 * @param appErrorMessage
	 *            [optional] Free-form text (From the actual error log or
	 *            message)
	 */
	public void setAppErrorMessage(String appErrorMessage) {
		// "m" and "cntxt" are optional and unchecked; only "r" and "a" are enforced.
		putOptionalVal("m", appErrorMessage);
	}

	/**
	 * Used to return the detail of contextual support data for the reason code
	 * returned.
	 * 
	 * @param appErrorContext
	 *            [optional] This field is used to identify the context in which
	 *            the error occurred.
	 */
	public void setAppErrorContext(String appErrorContext) {
		putOptionalVal("cntxt", appErrorContext);
	}
}
