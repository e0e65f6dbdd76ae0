/*
 * Stores a message under key "m" and free-form values under keys "t1" upward through
 * putOptionalVal from CTOBuilder. The constructor is private, so instances come from the static
 * factory.
 */
package com.evtetec.data.analytics.builders.global;

import com.evtetec.data.analytics.builders.BuilderHelper;
import com.evtetec.data.analytics.builders.CTOBuilder;

public class FlexFieldBuilder extends CTOBuilder {
    private FlexFieldBuilder(){}
    @Override
    public String build(final BuilderHelper builderHelper) {
        return null;
    }
	/**
	 * Values map by position: ("hi", "a", "b") stores "hi" under "m", "a" under "t1" and "b" under
	 * "t2". The loop has no upper bound, so a ninth value would go to "t9", which no setter names.
	 */
	public static FlexFieldBuilder createFlexFieldBuilder(String message, String... fields) {
		FlexFieldBuilder builder = new FlexFieldBuilder();
		builder.setMessage(message);
		for (int i = 0; i < fields.length; i++) {
			builder.putOptionalVal("t" + (i + 1), fields[i]);
		}
		return builder;
	}
	
	public void setMessage(String message) {
		putOptionalVal("m", message);
	}
	
	/**
	 * setField1 through setField8 write the same keys that the factory fills by position.
	 */
	public void setField1(String field) {
		putOptionalVal("t1", field);
	}
	
	public void setField2(String field) {
		putOptionalVal("t2", field);
	}
	
	public void setField3(String field) {
		putOptionalVal("t3", field);
	}
	
	public void setField4(String field) {
		putOptionalVal("t4", field);
	}
	
	public void setField5(String field) {
		putOptionalVal("t5", field);
	}
	
	public void setField6(String field) {
		putOptionalVal("t6", field);
	}
	
	public void setField7(String field) {
		putOptionalVal("t7", field);
	}
	
	public void setField8(String field) {
		putOptionalVal("t8", field);
	}
}
