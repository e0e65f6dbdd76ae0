/*
 * Binds one logged event to fields through Gson with Lombok accessors; most fields are plain
 * scalars, while the event_prop key carries an open-ended JSON object held as a Gson tree.
 */
package com.evtetec.data.analytics.objects;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Property Object that contains the actual logged Event Information
 *
 */
@Setter  @Getter @ToString
public class EventProperties {
    @SerializedName("ep")
    private Integer priority;

    @SerializedName("ts")
    private Long timestamp;

    @SerializedName("lts")
    private Long logTimestamp;

    @SerializedName("n")
    private String name;

    @SerializedName("id")
    private String id;

    @SerializedName("of")
    private Integer onlineFlag;

    @SerializedName("s")
    private String source;

    @SerializedName("sn")
    private Long sessionSequenceNum;

    @SerializedName("it")
    private Integer isTest;

    @SerializedName("l")
    private Integer appLevel;

    @SerializedName("asn")
    private Long appSequenceNum;

    /**
     * Kept as a JsonObject so arbitrary nested keys pass through without a matching class; null
     * when the key is absent.
     */
    @SerializedName("event_prop")
    private JsonObject eventProps;
}
