/*
 * Builds a change-volume media event by storing the player position, the volume level and the
 * CHANGE_VOLUME action type on a builder made from an InitMediaBuilder. It returns null, after
 * logging the three arguments, when putVal throws CTOException.
 */
package com.evtetec.data.analytics.builders.media.standard;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;

import java.io.Serializable;
import java.util.Arrays;

public class ChangeVolumeBuilder extends CTOMediaBuilder {

    /**
     * Private; instances come only from createChangeVolumeBuilder.
     */
    private ChangeVolumeBuilder(InitMediaBuilder builder) {
        super(builder);
    }

    /**
     * volumeLevel is an Integer stored under Attribute_Media_Volume_Level. The result is null if
     * any putVal fails.
     */
    public static ChangeVolumeBuilder createChangeVolumeBuilder(
            InitMediaBuilder initMediaBuilder,
            Float playerPosition,
            Integer volumeLevel) {

        ChangeVolumeBuilder changeVolumeBuilder =
                new ChangeVolumeBuilder(initMediaBuilder);

        try {
            changeVolumeBuilder.putVal(
                    CTOConstants.Attribute_Media_Player_Position, playerPosition);
            changeVolumeBuilder.putVal(
                    CTOConstants.Attribute_Media_Volume_Level, volumeLevel);
            changeVolumeBuilder.putVal(
                    CTOConstants.Attribute_Media_Action_Type, MediaEventType.CHANGE_VOLUME);
        } catch (CTOException e) {
            // Three names against three values, matched by position, so "volumeLevel" at index 2
            // labels volumeLevel.
            changeVolumeBuilder.logInvalidParameters(
                    Arrays.asList("initMediaBuilder", "playerPosition", "volumeLevel"),
                    Arrays.<Serializable>asList(initMediaBuilder, playerPosition, volumeLevel));
            // Null signals failure to the caller instead of a builder missing attributes.
            changeVolumeBuilder = null;
        }

        return changeVolumeBuilder;
    }

}
