/*
 * Builds a buffer-warning-start media event from an InitMediaBuilder, the player position and the
 * indicated and observed bitrates, tagged with BUFFER_WARNING_START. All four values are stored
 * through putVal inside one try block. Any CTOException is logged with the arguments, and the
 * factory returns null instead of the builder.
 */
package com.evtetec.data.analytics.builders.media.standard;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;

import java.io.Serializable;
import java.util.Arrays;

public class BufferWarningStartBuilder extends CTOMediaBuilder {

    /**
     * Private, so the factory below is the only way to get an instance.
     */
    private BufferWarningStartBuilder(InitMediaBuilder builder) {
        super(builder);
    }

    /**
     * Returns null on a CTOException from any putVal, so callers must check before using the
     * builder.
     */
    public static BufferWarningStartBuilder createBufferWarningStart(
            InitMediaBuilder initMediaBuilder,
            Float playerPosition,
            Integer indicatedBitrate,
            Integer observedBitrate) {

        BufferWarningStartBuilder bufferWarningStartBuilder =
                new BufferWarningStartBuilder(initMediaBuilder);

        try {
            bufferWarningStartBuilder.putVal(
                    CTOConstants.Attribute_Media_Player_Position, playerPosition);
            bufferWarningStartBuilder.putVal(
                    CTOConstants.Attribute_Media_Indicated_Bitrate, indicatedBitrate);
            bufferWarningStartBuilder.putVal(
                    CTOConstants.Attribute_Media_Observed_Bitrate, observedBitrate);
            // The action type goes in last, after the position and both bitrates.
            bufferWarningStartBuilder.putVal(
                    CTOConstants.Attribute_Media_Action_Type, MediaEventType.BUFFER_WARNING_START);
        } catch (CTOException e) {
            // Labels and values are passed as two lists of equal length in matching order so the
            // log can show each name with its value.
            bufferWarningStartBuilder.logInvalidParameters(
                    Arrays.asList("initMediaBuilder", "playerPosition", "indicatedBitrate",
                            "observedBitrate"),
                    Arrays.<Serializable>asList(initMediaBuilder, playerPosition, indicatedBitrate,
                            observedBitrate));
            // Drops the partly filled builder so only null reaches the caller.
            bufferWarningStartBuilder = null;
        }

        return bufferWarningStartBuilder;
    }

}
