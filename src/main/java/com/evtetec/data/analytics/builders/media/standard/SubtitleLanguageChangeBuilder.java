/*
 * Builds a subtitle language change event. The factory stores the player position and both the
 * current and the previous subtitle language with putVal, then sets the SUBTITLE_LANG_CHANGE
 * action type, all on a builder around the given InitMediaBuilder. If any of the four calls throws
 * CTOException, every argument is logged by name and value and null is returned. The two languages
 * are stored as given; nothing here compares them or requires them to differ.
 */
package com.evtetec.data.analytics.builders.media.standard;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;

import java.util.Arrays;

public class SubtitleLanguageChangeBuilder extends CTOMediaBuilder {
    /**
     * Private, so only the factory below can construct it.
     */
    private SubtitleLanguageChangeBuilder(InitMediaBuilder initMediaBuilder) {
        super(initMediaBuilder);
    }

    public static SubtitleLanguageChangeBuilder createSubtitleLanguageChangeBuilder(InitMediaBuilder initMediaBuilder,
                                                                                    Float playerPosition,
                                                                                    String currentSubtitleLanguage,
                                                                                    String previousSubtitleLanguage) {
        SubtitleLanguageChangeBuilder result = new SubtitleLanguageChangeBuilder(initMediaBuilder);
        try {
            result.putVal(CTOConstants.Attribute_Media_Player_Position, playerPosition);
            // Current and previous languages use separate attributes; swapping the arguments would
            // swap their meaning in the event.
            result.putVal(CTOConstants.Attribute_Media_Current_Subtitle_Language, currentSubtitleLanguage);
            result.putVal(CTOConstants.Attribute_Media_Previous_Subtitle_Language, previousSubtitleLanguage);
            result.putVal(CTOConstants.Attribute_Media_Action_Type, MediaEventType.SUBTITLE_LANG_CHANGE);
        } catch (CTOException exception) {
            // Four names against four values, paired by index; keep the order identical in both
            // lists.
            result.logInvalidParameters(Arrays.asList("initMediaBuilder", "playerPosition", "currentSubtitleLanguage", "previousSubtitleLanguage"),
                                        Arrays.asList(initMediaBuilder, playerPosition, currentSubtitleLanguage, previousSubtitleLanguage));
            // The CTOException is swallowed and null is returned instead.
            result = null;
        }
        return result;
    }
}
