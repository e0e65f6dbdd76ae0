/*
 * Builds a media-backward event by storing the player position and the BACKWARD action type on a
 * builder made from an InitMediaBuilder. If either putVal throws CTOException, both arguments are
 * logged and null is returned.
 */
package com.evtetec.data.analytics.builders.media.standard;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;

import java.io.Serializable;
import java.util.Arrays;

public class MediaBackwardBuilder extends CTOMediaBuilder {

    /**
     * Private; instances come only from createMediaBackwardBuilder.
     */
    private MediaBackwardBuilder(InitMediaBuilder builder) {
        super(builder);
    }

    /**
     * Returns null on failure, so check the result before use.
     */
    public static MediaBackwardBuilder createMediaBackwardBuilder(
            InitMediaBuilder initMediaBuilder,
            Float playerPosition) {

        MediaBackwardBuilder mediaBackwardBuilder =
                new MediaBackwardBuilder(initMediaBuilder);

        try {
            mediaBackwardBuilder.putVal(
                    CTOConstants.Attribute_Media_Player_Position, playerPosition);
            mediaBackwardBuilder.putVal(CTOConstants.Attribute_Media_Action_Type, MediaEventType.BACKWARD);
        } catch (CTOException e) {
            // Two names matched by position with two values; the Serializable type argument lets
            // the Float and the InitMediaBuilder share one list.
            mediaBackwardBuilder.logInvalidParameters(Arrays.asList("initMediaBuilder", "playerPosition"),
                    Arrays.<Serializable>asList(initMediaBuilder, playerPosition));
            // Null replaces a builder that may lack its action type.
            mediaBackwardBuilder = null;
        }

        return mediaBackwardBuilder;
    }

}
