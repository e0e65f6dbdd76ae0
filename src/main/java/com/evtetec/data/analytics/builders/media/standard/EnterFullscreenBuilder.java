/*
 * Builds an enter-fullscreen media event from an InitMediaBuilder and the player position, tagged
 * with ENTER_FULLSCREEN. It returns null, after logging both arguments, if either putVal throws
 * CTOException.
 */
package com.evtetec.data.analytics.builders.media.standard;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;

import java.io.Serializable;
import java.util.Arrays;

public class EnterFullscreenBuilder extends CTOMediaBuilder {

    /**
     * Private; only createEnterFullscreenBuilder creates instances.
     */
    private EnterFullscreenBuilder(InitMediaBuilder builder) {
        super(builder);
    }

    /**
     * Needs only the player position beyond the init builder. The result is null if storing it or
     * the action type fails.
     */
    public static EnterFullscreenBuilder createEnterFullscreenBuilder(
            InitMediaBuilder initMediaBuilder,
            Float playerPosition) {

        EnterFullscreenBuilder enterFullscreenBuilder =
                new EnterFullscreenBuilder(initMediaBuilder);

        try {
            enterFullscreenBuilder.putVal(
                    CTOConstants.Attribute_Media_Player_Position, playerPosition);
            enterFullscreenBuilder.putVal(
                    CTOConstants.Attribute_Media_Action_Type, MediaEventType.ENTER_FULLSCREEN);
        } catch (CTOException e) {
            // Two labels paired with two values by position.
            enterFullscreenBuilder.logInvalidParameters(
                    Arrays.asList("initMediaBuilder", "playerPosition"),
                    Arrays.<Serializable>asList(initMediaBuilder, playerPosition));
            // Null stands for failure, so check the return value.
            enterFullscreenBuilder = null;
        }

        return enterFullscreenBuilder;
    }

}
