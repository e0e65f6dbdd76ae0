/*
 * Builds a percent-reached event. The factory stores the player position, the indicated and
 * observed bitrates and the reached percentage through putVal, then marks the action type
 * PERCENT_REACHED. All five values go into one builder that wraps the given InitMediaBuilder. If
 * any putVal throws CTOException, every argument is logged by name and value and the factory
 * returns null.
 */
package com.evtetec.data.analytics.builders.media.standard;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;

import java.util.Arrays;

public class MediaPercentReachedBuilder extends CTOMediaBuilder {
    /**
     * Private, so construction always goes through the factory below.
     */
    private MediaPercentReachedBuilder(InitMediaBuilder initMediaBuilder) {
        super(initMediaBuilder);
    }

    public static MediaPercentReachedBuilder createMediaPercentReachedBuilder(InitMediaBuilder initMediaBuilder,
                                                                              Float playerPosition,
                                                                              Integer indicatedBitrate,
                                                                              Integer observedBitrate,
                                                                              Integer percentReached) {
        MediaPercentReachedBuilder result = new MediaPercentReachedBuilder(initMediaBuilder);
        try {
            // The first putVal that throws skips all later ones, and the partly filled builder is
            // then discarded.
            result.putVal(CTOConstants.Attribute_Media_Player_Position, playerPosition);
            result.putVal(CTOConstants.Attribute_Media_Indicated_Bitrate, indicatedBitrate);
            result.putVal(CTOConstants.Attribute_Media_Observed_Bitrate, observedBitrate);
            result.putVal(CTOConstants.Attribute_Media_Percent_Reached, percentReached);
            // The action type is written only after all four measured values were accepted.
            result.putVal(CTOConstants.Attribute_Media_Action_Type, MediaEventType.PERCENT_REACHED);
        } catch (CTOException exception) {
            // Five names against five values, paired by index; a new parameter needs an entry in
            // both lists at the same position.
            result.logInvalidParameters(Arrays.asList("initMediaBuilder", "playerPosition", "indicatedBitrate",
                                                      "observedBitrate", "percentReached"),
                                        Arrays.asList(initMediaBuilder, playerPosition, indicatedBitrate,
                                                      observedBitrate, percentReached));
            // Callers see only null on failure; the reason is left in the log.
            result = null;
        }
        return result;
    }
}
