/*
 * Builds a media error event. The factory wraps the given InitMediaBuilder, stores the player
 * position, error code and error message with putVal, and then tags the event with the ERROR
 * action type. A CTOException from any of those calls is caught, every argument is logged by name
 * and value, and the caller receives null instead of the builder.
 */
package com.evtetec.data.analytics.builders.media.standard;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;

import java.util.Arrays;

public class MediaErrorBuilder extends CTOMediaBuilder {
    /**
     * Private, so the factory below is the only way to get an instance.
     */
    private MediaErrorBuilder(InitMediaBuilder initMediaBuilder) {
        super(initMediaBuilder);
    }

    public static MediaErrorBuilder createMediaErrorBuilder(InitMediaBuilder initMediaBuilder,
                                                      Float playerPosition,
                                                      String mediaErrorCode,
                                                      String mediaErrorMessage) {
        MediaErrorBuilder result = new MediaErrorBuilder(initMediaBuilder);
        try {
            result.putVal(CTOConstants.Attribute_Media_Player_Position, playerPosition);
            result.putVal(CTOConstants.Attribute_Media_Error_Code, mediaErrorCode);
            result.putVal(CTOConstants.Attribute_Media_Error_Message, mediaErrorMessage);
            // The action type is set last; if an earlier putVal throws, this line is skipped, but
            // the builder is dropped anyway.
            result.putVal(CTOConstants.Attribute_Media_Action_Type, MediaEventType.ERROR);
        } catch (CTOException exception) {
            // Names and values are paired by index, so both lists must keep the same order and
            // length when a parameter is added.
            result.logInvalidParameters(Arrays.asList("initMediaBuilder", "playerPosition", "mediaErrorCode", "mediaErrorMessage"),
                                        Arrays.asList(initMediaBuilder, playerPosition, mediaErrorCode, mediaErrorMessage));
            // A CTOException never reaches the caller; it becomes a null return, so callers need a
            // null check.
            result = null;
        }
        return result;
    }
}
