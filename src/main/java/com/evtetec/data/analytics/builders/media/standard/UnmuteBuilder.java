/*
 * Builds an unmute event. The factory stores the player position and the UNMUTE action type
 * through putVal on a builder that wraps the given InitMediaBuilder. A CTOException from either
 * call is caught, both inputs are logged by name and value, and null is returned.
 */
package com.evtetec.data.analytics.builders.media.standard;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;

import java.util.Arrays;

public class UnmuteBuilder extends CTOMediaBuilder {
    /**
     * Private; the factory is the only way to get an instance.
     */
    private UnmuteBuilder(InitMediaBuilder initMediaBuilder) {
        super(initMediaBuilder);
    }

    public static UnmuteBuilder createUnmuteBuilder(InitMediaBuilder initMediaBuilder,
                                                    Float playerPosition) {
        UnmuteBuilder result = new UnmuteBuilder(initMediaBuilder);
        try {
            result.putVal(CTOConstants.Attribute_Media_Player_Position, playerPosition);
            result.putVal(CTOConstants.Attribute_Media_Action_Type, MediaEventType.UNMUTE);
        } catch (CTOException exception) {
            // The lists are read in parallel, one name for each value.
            result.logInvalidParameters(Arrays.asList("initMediaBuilder", "playerPosition"),
                                        Arrays.asList(initMediaBuilder, playerPosition));
            // Callers see null, not the exception.
            result = null;
        }
        return result;
    }
}
