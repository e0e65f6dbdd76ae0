package com.evtetec.data.analytics.objects;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Holds the session information and the properties of an event in a single object.
 */

@Setter @Getter @ToString
public class RecordProperties {
    /**
     * One entry of the events list pairs an event with its own session.
     */
    @SerializedName("event")
    private EventProperties event;

    @SerializedName("session")
    private SessionProperties session;
}
