/*
 * Builds a state event with two string slots and three integer slots. The factory takes no
 * arguments and never returns null, and each slot is set through its own optional setter.
 */
package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.builders.CTOBuilder;

public class StateBuilder extends CTOBuilder {
	private StateBuilder() {
		eventType = EventType.STATE;
	}

	public static StateBuilder createStateBuilder() {
		StateBuilder builder = new StateBuilder();
		return builder;
	}

	public void setStringState1(String state) {
		putOptionalVal("s1", state);
	}

	public void setStringState2(String state) {
		putOptionalVal("s2", state);
	}

	public void setNumericState1(Integer state) {
		putOptionalVal("n1", state);
	}

	public void setNumericState2(Integer state) {
		putOptionalVal("n2", state);
	}

	public void setNumericState3(Integer state) {
		putOptionalVal("n3", state);
	}
}
