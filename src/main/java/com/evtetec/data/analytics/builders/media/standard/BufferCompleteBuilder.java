/*
 * Builds a buffer-complete media event. From an InitMediaBuilder it records the player position,
 * the indicated and observed bitrates and the BUFFER_COMPLETE action type via putVal. A
 * CTOException from any of these is logged with the arguments, and the factory then returns null
 * instead of the builder.
 */
package com.evtetec.data.analytics.builders.media.standard;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;

import java.io.Serializable;
import java.util.Arrays;

public class BufferCompleteBuilder extends CTOMediaBuilder {

    /**
     * Private; the InitMediaBuilder goes unchanged to the CTOMediaBuilder constructor.
     */
    private BufferCompleteBuilder(InitMediaBuilder builder) {
        super(builder);
    }

    /**
     * Callers get null back when any putVal fails, so they must test the result before using it.
     */
    public static BufferCompleteBuilder createBufferCompleteBuilder(
            InitMediaBuilder initMediaBuilder,
            Float playerPosition,
            Integer indicatedBitrate,
            Integer observedBitrate) {

        BufferCompleteBuilder bufferCompleteBuilder =
                new BufferCompleteBuilder(initMediaBuilder);

        try {
            bufferCompleteBuilder.putVal(
                    CTOConstants.Attribute_Media_Player_Position, playerPosition);
            bufferCompleteBuilder.putVal(
                    CTOConstants.Attribute_Media_Indicated_Bitrate, indicatedBitrate);
            bufferCompleteBuilder.putVal(
                    CTOConstants.Attribute_Media_Observed_Bitrate, observedBitrate);
            bufferCompleteBuilder.putVal(
                    CTOConstants.Attribute_Media_Action_Type, MediaEventType.BUFFER_COMPLETE);
        } catch (CTOException e) {
            // Names and values are parallel lists of four with the init builder first, so the log
            // can pair each label with its argument.
            bufferCompleteBuilder.logInvalidParameters(
                    Arrays.asList("initMediaBuilder", "playerPosition", "indicatedBitrate",
                            "observedBitrate"),
                    Arrays.<Serializable>asList(initMediaBuilder, playerPosition, indicatedBitrate,
                            observedBitrate));
            // Discards the builder, which may hold only some of the four attributes at this point.
            bufferCompleteBuilder = null;
        }

        return bufferCompleteBuilder;
    }

}
