/*
 * Builds a buffer-start media event. A builder is made from an InitMediaBuilder, and then the
 * player position, the indicated and observed bitrates and the BUFFER_START action type are stored
 * in that order through putVal. A CTOException at any step is logged together with all four
 * arguments, and the factory returns null.
 */
package com.evtetec.data.analytics.builders.media.standard;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;

import java.io.Serializable;
import java.util.Arrays;

public class BufferStartBuilder extends CTOMediaBuilder {

    /**
     * Private, so instances are only made by createBufferStartBuilder, which fills in the required
     * attributes.
     */
    private BufferStartBuilder(InitMediaBuilder builder) {
        super(builder);
    }

    /**
     * May return null; check before use.
     */
    public static BufferStartBuilder createBufferStartBuilder(
            InitMediaBuilder initMediaBuilder,
            Float playerPosition,
            Integer indicatedBitrate,
            Integer observedBitrate) {

        BufferStartBuilder bufferStartBuilder =
                new BufferStartBuilder(initMediaBuilder);

        try {
            bufferStartBuilder.putVal(
                    CTOConstants.Attribute_Media_Player_Position, playerPosition);
            bufferStartBuilder.putVal(
                    CTOConstants.Attribute_Media_Indicated_Bitrate, indicatedBitrate);
            bufferStartBuilder.putVal(
                    CTOConstants.Attribute_Media_Observed_Bitrate, observedBitrate);
            bufferStartBuilder.putVal(
                    CTOConstants.Attribute_Media_Action_Type, MediaEventType.BUFFER_START);
        } catch (CTOException e) {
            // Four labels against four values in the same order; Arrays.<Serializable>asList gives
            // the mixed Float, Integer and InitMediaBuilder values one common element type.
            bufferStartBuilder.logInvalidParameters(
                    Arrays.asList("initMediaBuilder", "playerPosition", "indicatedBitrate",
                            "observedBitrate"),
                    Arrays.<Serializable>asList(initMediaBuilder, playerPosition, indicatedBitrate,
                            observedBitrate));
            // Clears the builder so the failure shows up to the caller as null.
            bufferStartBuilder = null;
        }

        return bufferStartBuilder;
    }

}
