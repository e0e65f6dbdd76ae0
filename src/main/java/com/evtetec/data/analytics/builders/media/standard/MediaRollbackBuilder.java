/*
 * Builds a rollback event. The factory stores the player position, the number of seconds rolled
 * back and the ROLLBACK action type in a builder around the given InitMediaBuilder. If any putVal
 * throws CTOException, the three inputs are logged by name and value and the factory returns null.
 */
package com.evtetec.data.analytics.builders.media.standard;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;

import java.util.Arrays;

public class MediaRollbackBuilder extends CTOMediaBuilder {
    /**
     * Private, so only the factory creates instances.
     */
    private MediaRollbackBuilder(InitMediaBuilder initMediaBuilder) {
        super(initMediaBuilder);
    }

    public static MediaRollbackBuilder createMediaRollbackBuilder(InitMediaBuilder initMediaBuilder,
                                                                  Float playerPosition,
                                                                  Integer secondsRollback) {
        MediaRollbackBuilder result = new MediaRollbackBuilder(initMediaBuilder);
        try {
            result.putVal(CTOConstants.Attribute_Media_Player_Position, playerPosition);
            // Stored as given; nothing here checks its sign or range before putVal.
            result.putVal(CTOConstants.Attribute_Media_Seconds_Rollback, secondsRollback);
            result.putVal(CTOConstants.Attribute_Media_Action_Type, MediaEventType.ROLLBACK);
        } catch (CTOException exception) {
            // Three names and three values, paired by index; keep both lists aligned when editing.
            result.logInvalidParameters(Arrays.asList("initMediaBuilder", "playerPosition", "secondsRollback"),
                                        Arrays.asList(initMediaBuilder, playerPosition, secondsRollback));
            // A failure is signalled only by this null.
            result = null;
        }
        return result;
    }
}
