/*
 * Binds the guest section of the JSON payload through Gson as four strings under short keys, with
 * Lombok accessors and toString.
 */
package com.evtetec.data.analytics.objects;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Contains properties specific to the guest.
 */

@Setter @Getter @ToString
public class GuestProperties {
    @SerializedName("id")
    private String id; //Guest ID

    @SerializedName("sid")
    private String subId;

    @SerializedName("d")
    private String domain;

    @SerializedName("andiu")
    private String andiId;
}
