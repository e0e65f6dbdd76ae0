/*
 * Builds an exit-fullscreen media event from an InitMediaBuilder and the player position, tagged
 * with EXIT_FULLSCREEN. If either putVal throws CTOException, both arguments are logged and null
 * is returned.
 */
package com.evtetec.data.analytics.builders.media.standard;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;

import java.io.Serializable;
import java.util.Arrays;

public class ExitFullscreenBuilder extends CTOMediaBuilder {

    /**
     * Private; the init builder passes straight to the CTOMediaBuilder constructor.
     */
    private ExitFullscreenBuilder(InitMediaBuilder builder) {
        super(builder);
    }

    /**
     * Takes the same inputs as createEnterFullscreenBuilder; only the stored action type differs.
     * Returns null on failure.
     */
    public static ExitFullscreenBuilder createExitFullscreenBuilder(
            InitMediaBuilder initMediaBuilder,
            Float playerPosition) {

        ExitFullscreenBuilder exitFullscreenBuilder =
                new ExitFullscreenBuilder(initMediaBuilder);

        try {
            exitFullscreenBuilder.putVal(
                    CTOConstants.Attribute_Media_Player_Position, playerPosition);
            exitFullscreenBuilder.putVal(
                    CTOConstants.Attribute_Media_Action_Type, MediaEventType.EXIT_FULLSCREEN);
        } catch (CTOException e) {
            // Logs "initMediaBuilder" and "playerPosition" beside their values in the same order.
            exitFullscreenBuilder.logInvalidParameters(
                    Arrays.asList("initMediaBuilder", "playerPosition"),
                    Arrays.<Serializable>asList(initMediaBuilder, playerPosition));
            // Failure is reported to the caller only as null.
            exitFullscreenBuilder = null;
        }

        return exitFullscreenBuilder;
    }

}
