/*
 * Binds the app section of a JSON payload to fields through Gson, with Lombok supplying getters,
 * setters and toString; the JSON keys come from the annotations, so renaming a field keeps the
 * wire format.
 */
package com.evtetec.data.analytics.objects;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Contains properties specific to the app.
 */
@Setter  @Getter @ToString
public class AppProperties {
    @SerializedName("id")
    private String bundleId; //consumer app id

    @SerializedName("in")
    private Long installDate;

    @SerializedName("llv")
    private String libVersion;

    @SerializedName("n")
    private String bundleDisplayName;

    @SerializedName("p")
    private String platform;

    @SerializedName("up")
    private Long updateDate;

    @SerializedName("v")
    private String version;
}
