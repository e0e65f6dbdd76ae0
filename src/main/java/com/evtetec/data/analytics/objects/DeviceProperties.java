/*
 * Binds the device section of the JSON payload to fields through Gson, with Lombok-generated
 * accessors and toString; two identifier and identifier-type pairs sit side by side under separate
 * keys.
 */
package com.evtetec.data.analytics.objects;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Contains properties that are specific to the device itself.
 */
@Setter  @Getter @ToString
public class DeviceProperties {
    @SerializedName("id")
    private String id;

    @SerializedName("idt")
    private String idType;

    @SerializedName("id2")
    private String id2;

    @SerializedName("idt2")
    private String idType2;

    @SerializedName("mo")
    private String model;

    @SerializedName("m")
    private String machine;

    @SerializedName("ua")
    private String userAgent;

    @SerializedName("o")
    private String os;  //Operating System

    @SerializedName("ov")
    private String osVersion;

    @SerializedName("mf")
    private String manufacturer;

    @SerializedName("ca")
    private String carrier;

    /**
     * Boxed Integer, so an absent key leaves null instead of zero, and callers must check for null
     * before unboxing.
     */
    @SerializedName("jb")
    private Integer jailBroken;

    @SerializedName("andid")
    private String andiId;
}
