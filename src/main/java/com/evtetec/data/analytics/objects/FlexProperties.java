/*
 * Binds the flex section of the JSON payload through Gson: eight tier strings under keys t1 to t8
 * plus a message under m, each left null when its key is missing, with Lombok accessors and
 * toString.
 */
package com.evtetec.data.analytics.objects;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Contains tiered free-form values and a message.
 */

@Setter @Getter @ToString
public class FlexProperties {
    @SerializedName("t1")
    private String tier1;

    @SerializedName("t2")
    private String tier2;

    @SerializedName("t3")
    private String tier3;

    @SerializedName("t4")
    private String tier4;

    @SerializedName("t5")
    private String tier5;

    @SerializedName("t6")
    private String tier6;

    @SerializedName("t7")
    private String tier7;

    @SerializedName("t8")
    private String tier8;

    @SerializedName("m")
    private String message;
}
