/*
 * Builds a bitrate-change media event from an InitMediaBuilder, the player position, the indicated
 * and observed bitrates and an automatic flag, and tags it with the BITRATE_CHANGE action type.
 * Values go in through putVal in a fixed order, with the action type last. Any CTOException is
 * logged with every argument and makes the factory return null.
 */
package com.evtetec.data.analytics.builders.media.standard;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;

import java.io.Serializable;
import java.util.Arrays;

public class BitrateChangeBuilder extends CTOMediaBuilder {
    /**
     * Private, so instances are created only by createBitrateChangeBuilder.
     */
    private BitrateChangeBuilder(InitMediaBuilder builder) {
        super(builder);
    }

    /**
     * Returns null on a CTOException. isAutomatic is stored as a Boolean under
     * Attribute_Media_Bitrate_Auto, next to the two Integer bitrates.
     */
    public static BitrateChangeBuilder createBitrateChangeBuilder
            (InitMediaBuilder initMediaBuilder, Float playerPosition, Integer indicatedBitrate,
             Integer observedBitrate, Boolean isAutomatic) {
        BitrateChangeBuilder bitrateChangeBuilder = new BitrateChangeBuilder(initMediaBuilder);

        try {
            bitrateChangeBuilder.putVal(CTOConstants.Attribute_Media_Player_Position, playerPosition);
            bitrateChangeBuilder.putVal(CTOConstants.Attribute_Media_Indicated_Bitrate, indicatedBitrate);
            bitrateChangeBuilder.putVal(CTOConstants.Attribute_Media_Observed_Bitrate, observedBitrate);
            bitrateChangeBuilder.putVal(CTOConstants.Attribute_Media_Bitrate_Auto, isAutomatic);
            bitrateChangeBuilder.putVal(CTOConstants.Attribute_Media_Action_Type, MediaEventType.BITRATE_CHANGE);
        } catch (CTOException e) {
            // Logs the five names beside the five values in matching order, so "isAutomatic" at
            // index 4 pairs with the isAutomatic argument.
            bitrateChangeBuilder.logInvalidParameters(
                    Arrays.asList("initMediaBuilder", "playerPosition", "indicatedBitrate",
                            "observedBitrate", "isAutomatic"),
                    Arrays.<Serializable>asList(initMediaBuilder, playerPosition, indicatedBitrate,
                            observedBitrate, isAutomatic));
            bitrateChangeBuilder = null;
        }

        return bitrateChangeBuilder;
    }

}
