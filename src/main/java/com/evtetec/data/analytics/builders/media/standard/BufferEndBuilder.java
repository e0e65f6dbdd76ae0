/*
 * Builds a buffer-end media event by storing the player position, the indicated and observed
 * bitrates and the BUFFER_END action type on a builder made from an InitMediaBuilder. It returns
 * null, after logging the inputs, if putVal throws CTOException.
 */
package com.evtetec.data.analytics.builders.media.standard;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;

import java.io.Serializable;
import java.util.Arrays;

public class BufferEndBuilder extends CTOMediaBuilder {

    /**
     * Private constructor; the only caller is createBufferEndBuilder.
     */
    private BufferEndBuilder(InitMediaBuilder builder) {
        super(builder);
    }

    /**
     * Result is null on failure. Even when the init builder is supplied, a CTOException from any
     * of the four putVal calls ends in null.
     */
    public static BufferEndBuilder createBufferEndBuilder(
            InitMediaBuilder initMediaBuilder,
            Float playerPosition,
            Integer indicatedBitrate,
            Integer observedBitrate) {

        BufferEndBuilder bufferEndBuilder =
                new BufferEndBuilder(initMediaBuilder);

        try {
            bufferEndBuilder.putVal(CTOConstants.Attribute_Media_Player_Position, playerPosition);
            bufferEndBuilder.putVal(CTOConstants.Attribute_Media_Indicated_Bitrate, indicatedBitrate);
            bufferEndBuilder.putVal(CTOConstants.Attribute_Media_Observed_Bitrate, observedBitrate);
            bufferEndBuilder.putVal(CTOConstants.Attribute_Media_Action_Type, MediaEventType.BUFFER_END);
        } catch (CTOException e) {
            // Name and value lists line up by position; for example, "indicatedBitrate" at index 2
            // labels the indicatedBitrate argument.
            bufferEndBuilder.logInvalidParameters(
                    Arrays.asList("initMediaBuilder", "playerPosition", "indicatedBitrate",
                            "observedBitrate"),
                    Arrays.<Serializable>asList(initMediaBuilder, playerPosition, indicatedBitrate,
                            observedBitrate));
            // Null replaces the partly filled builder so callers never receive one.
            bufferEndBuilder = null;
        }

        return bufferEndBuilder;
    }

}
