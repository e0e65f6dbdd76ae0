/*
 * Builds a play-end event that carries only the PLAYER_PLAY_END action type and no player
 * position. If putVal throws CTOException, the wrapped InitMediaBuilder is logged and null is
 * returned.
 */
package com.evtetec.data.analytics.builders.media.standard;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;

import java.util.Arrays;

public class PlayerPlayEndBuilder extends CTOMediaBuilder {
    /**
     * Private; obtain instances through the factory.
     */
    private PlayerPlayEndBuilder(InitMediaBuilder initMediaBuilder) {
        super(initMediaBuilder);
    }

    public static PlayerPlayEndBuilder createPlayerPlayEndBuilder(InitMediaBuilder initMediaBuilder) {
        PlayerPlayEndBuilder result = new PlayerPlayEndBuilder(initMediaBuilder);
        try {
            // The only value this event stores; no position or other field is set.
            result.putVal(CTOConstants.Attribute_Media_Action_Type, MediaEventType.PLAYER_PLAY_END);
        } catch (CTOException exception) {
            // The wrapped builder is the only input, so it is the only name and value logged.
            result.logInvalidParameters(Arrays.asList("initMediaBuilder"),
                                        Arrays.asList(initMediaBuilder));
            // Callers receive null on failure and must check for it.
            result = null;
        }
        return result;
    }
}
