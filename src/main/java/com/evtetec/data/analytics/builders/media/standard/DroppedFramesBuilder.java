/*
 * Builds a dropped-frames media event. On a builder created from an InitMediaBuilder it stores the
 * player position, an eventValue under Attribute_Media_Event_Value and the DROPPED_FRAMES action
 * type. A CTOException from any putVal is logged with the arguments and turns the result into
 * null.
 */
package com.evtetec.data.analytics.builders.media.standard;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;

import java.io.Serializable;
import java.util.Arrays;

public class DroppedFramesBuilder extends CTOMediaBuilder {

    /**
     * Private, so the factory is the only entry point.
     */
    private DroppedFramesBuilder(InitMediaBuilder builder) {
        super(builder);
    }

    /**
     * eventValue is stored under the generic event-value key rather than a frame-specific one. The
     * result is null on failure.
     */
    public static DroppedFramesBuilder createDroppedFramesBuilder(
            InitMediaBuilder initMediaBuilder,
            Float playerPosition,
            Integer eventValue) {

        DroppedFramesBuilder droppedFramesBuilder =
                new DroppedFramesBuilder(initMediaBuilder);

        try {
            droppedFramesBuilder.putVal(
                    CTOConstants.Attribute_Media_Player_Position, playerPosition);
            droppedFramesBuilder.putVal(
                    CTOConstants.Attribute_Media_Event_Value, eventValue);
            droppedFramesBuilder.putVal(
                    CTOConstants.Attribute_Media_Action_Type, MediaEventType.DROPPED_FRAMES);
        } catch (CTOException e) {
            // Parallel name and value lists of three, in the same order as the parameters.
            droppedFramesBuilder.logInvalidParameters(
                    Arrays.asList("initMediaBuilder", "playerPosition", "eventValue"),
                    Arrays.<Serializable>asList(initMediaBuilder, playerPosition, eventValue));
            // The failed builder is discarded, so callers must null-check.
            droppedFramesBuilder = null;
        }

        return droppedFramesBuilder;
    }

}
