package com.evtetec.data.analytics.Common;

/**
 * Priority of a logged event. getValue() is the number sent as "ep" and stored in the priority
 * column.
 */
public enum Priority {
    MEDIUM(2),
    HIGH(3);

    private final int value;

    Priority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
