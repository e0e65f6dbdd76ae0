package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOBuilder;

import java.util.Arrays;

/**
 * Builder representing a simple user action. <b>T1</b> is the only parameter
 * required to create an <code>ActionBuilder</code>.
 * 
 * 
 */
public class ActionBuilder extends CTOBuilder {
	/**
	 * Private, so instances come only from createActionBuilder, which sets the required t1.
	 */
	private ActionBuilder() {
		super();
		eventType = EventType.ACTION;
	}

	/**
	 * Factory method for creating action builder.
	 * 
	 * @param tier1
	 *            catalog for the current category or section of the app - FTUE,
	 *            Shop, Game Name, etc.
	 * @return configured instance of <code>ActionBuilder</code>.
	 */
	public static ActionBuilder createActionBuilder(String tier1) {
		// Returns null after logging when tier1 is null or empty, so callers must check the result
		// before use.
		ActionBuilder builder = new ActionBuilder();

		try {
			builder.putVal("t1", tier1);
		} catch (CTOException e) {
			builder.logInvalidParameters(Arrays.asList("tier1"), Arrays.asList(tier1));
			builder = null;
		}

		return builder;
	}

	/**
	 * Contextual information. This is free-form text.
	 * 
	 * @param message
	 *            [optional] Contextual information. This is free-form text.
	 */
	public void setActionMessage(String message) {
		// Optional setters store under short keys without validation. Calling one again replaces
		// the earlier value for that key.
		putOptionalVal("m", message);
	}

	/**
	 * Catalog for an aspect of the category described in t1 - button label,
	 * level number, etc.
	 * 
	 * @param tier
	 *            [optional] Catalog for an aspect of the category described in
	 *            t1 - button label, level number, etc.
	 */
	public void setActionTier2(String tier) {
		putOptionalVal("t2", tier);
	}

	/**
	 * Catalog for an aspect of the category described in t2 - success, failure,
	 * etc.
	 * 
	 * @param tier
	 *            [optional] Catalog for an aspect of the category described in
	 *            t2 - success, failure, etc.
	 */
	public void setActionTier3(String tier) {
		putOptionalVal("t3", tier);
	}

	/**
	 * Tier 4 is a catalog for an aspect of the category described in Tier 3.
	 * 
	 * @param tier
	 *            [optional]
	 */
	public void setActionTier4(String tier) {
		putOptionalVal("t4", tier);
	}

	/**
	 * Tier 5 is a catalog for an aspect of the category described in Tier 4.
	 * 
	 * @param tier
	 *            [optional]
	 */
	public void setActionTier5(String tier) {
		putOptionalVal("t5", tier);
	}

	/**
	 * Tier 6 is a catalog for an aspect of the category described Tier 5.
	 * 
	 * @param tier
	 *            [optional]
	 */
	public void setActionTier6(String tier) {
		putOptionalVal("t6", tier);
	}
}
