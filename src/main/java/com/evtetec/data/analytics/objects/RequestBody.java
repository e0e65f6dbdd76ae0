/*
 * Top-level payload that Gson fills by nesting the section classes under the guest, app, device,
 * events, flex and session keys.
 */
package com.evtetec.data.analytics.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Complete request body object.
 */

@Setter @Getter @ToString
public class RequestBody {
    @SerializedName("guest")
    private GuestProperties guestProperties;

    @SerializedName("app")
    private AppProperties appProperties;

    @SerializedName("device")
    private DeviceProperties deviceProperties;

    /**
     * Each entry pairs an event with its own session, apart from the top-level session field.
     */
    @SerializedName("events")
    private List<RecordProperties> eventProperties;

    @SerializedName("flex")
    private FlexProperties flexProperties;

    /**
     * Left out of the Lombok toString output but still serialized by Gson.
     */
    @ToString.Exclude
    @SerializedName("session")
    private SessionProperties sessionProperties;
}
