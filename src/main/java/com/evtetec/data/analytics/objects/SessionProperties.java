package com.evtetec.data.analytics.objects;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Contains properties specific to this session, including the session ID.
 *
 */

@Setter @Getter @ToString
public class SessionProperties {
    /**
     * Used both as RequestBody's top-level session and inside each RecordProperties entry.
     */
    @SerializedName("id")
    private String id; //session ID

    @SerializedName("lo")
    private String locale;
}
