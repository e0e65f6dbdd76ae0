/*
 * Builds a buffer-warning-end media event. On a builder created from an InitMediaBuilder it stores
 * the player position, the indicated and observed bitrates and the BUFFER_WARNING_END action type
 * through putVal. If any call throws CTOException, the inputs are logged and null is returned.
 */
package com.evtetec.data.analytics.builders.media.standard;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;

import java.io.Serializable;
import java.util.Arrays;

public class BufferWarningEndBuilder extends CTOMediaBuilder {

    /**
     * Private; the InitMediaBuilder is passed through to the CTOMediaBuilder constructor.
     */
    private BufferWarningEndBuilder(InitMediaBuilder builder) {
        super(builder);
    }

    /**
     * Same inputs as the other buffer builders; only the action type differs. The result is null
     * when a putVal throws.
     */
    public static BufferWarningEndBuilder createBufferWarningEndBuilder(
            InitMediaBuilder initMediaBuilder,
            Float playerPosition,
            Integer indicatedBitrate,
            Integer observedBitrate) {

        BufferWarningEndBuilder bufferWarningEndBuilder =
                new BufferWarningEndBuilder(initMediaBuilder);

        try {
            bufferWarningEndBuilder.putVal(
                    CTOConstants.Attribute_Media_Player_Position, playerPosition);
            bufferWarningEndBuilder.putVal(
                    CTOConstants.Attribute_Media_Indicated_Bitrate, indicatedBitrate);
            bufferWarningEndBuilder.putVal(
                    CTOConstants.Attribute_Media_Observed_Bitrate, observedBitrate);
            // The action type is stored last, after the three measured values.
            bufferWarningEndBuilder.putVal(
                    CTOConstants.Attribute_Media_Action_Type, MediaEventType.BUFFER_WARNING_END);
        } catch (CTOException e) {
            // Parallel lists: index 0 "initMediaBuilder", 1 "playerPosition", 2
            // "indicatedBitrate", 3 "observedBitrate", each paired with the argument at the same
            // index.
            bufferWarningEndBuilder.logInvalidParameters(
                    Arrays.asList("initMediaBuilder", "playerPosition", "indicatedBitrate",
                            "observedBitrate"),
                    Arrays.<Serializable>asList(initMediaBuilder, playerPosition, indicatedBitrate,
                            observedBitrate));
            // Returning null here means the caller cannot tell which attribute failed except from
            // the log.
            bufferWarningEndBuilder = null;
        }

        return bufferWarningEndBuilder;
    }

}
