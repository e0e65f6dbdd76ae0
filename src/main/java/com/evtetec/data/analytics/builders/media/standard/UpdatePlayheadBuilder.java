/*
 * Builds a playhead update event. The factory stores the player position and the observed bitrate
 * through putVal, then sets the UPDATE_PLAYHEAD action type on a builder that wraps the given
 * InitMediaBuilder. If any call throws CTOException, the three inputs are logged by name and value
 * and null is returned.
 */
package com.evtetec.data.analytics.builders.media.standard;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;

import java.util.Arrays;

public class UpdatePlayheadBuilder extends CTOMediaBuilder {
    /**
     * Private, so instances come only through createUpdatePlayerheadBuilder.
     */
    private UpdatePlayheadBuilder(InitMediaBuilder initMediaBuilder) {
        super(initMediaBuilder);
    }

    public static UpdatePlayheadBuilder createUpdatePlayerheadBuilder(InitMediaBuilder initMediaBuilder,
                                                                      Float playerPosition,
                                                                      Integer observedBitrate) {
        UpdatePlayheadBuilder result = new UpdatePlayheadBuilder(initMediaBuilder);
        try {
            result.putVal(CTOConstants.Attribute_Media_Player_Position, playerPosition);
            // Only the observed bitrate is recorded here; this event has no indicated bitrate.
            result.putVal(CTOConstants.Attribute_Media_Observed_Bitrate, observedBitrate);
            result.putVal(CTOConstants.Attribute_Media_Action_Type, MediaEventType.UPDATE_PLAYHEAD);
        } catch (CTOException exception) {
            // Three names and three values, paired by index.
            result.logInvalidParameters(Arrays.asList("initMediaBuilder", "playerPosition", "observedBitrate"),
                                        Arrays.asList(initMediaBuilder, playerPosition, observedBitrate));
            // Failure becomes a null return, so callers must check for it.
            result = null;
        }
        return result;
    }
}
