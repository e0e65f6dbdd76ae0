/*
 * Builds an audio-language-change media event. The static factory makes a builder from an
 * InitMediaBuilder and stores the player position, the current and previous audio languages and
 * the AUDIO_LANG_CHANGE action type through putVal. It returns that builder, or null if any of
 * those calls throws CTOException.
 */
package com.evtetec.data.analytics.builders.media.standard;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;

import java.io.Serializable;
import java.util.Arrays;

public class AudioLanguageChangeBuilder extends CTOMediaBuilder {

    /**
     * Private, so every instance comes from the factory below; the InitMediaBuilder is handed
     * straight to the CTOMediaBuilder constructor.
     */
    private AudioLanguageChangeBuilder(InitMediaBuilder builder) {
        super(builder);
    }

    /**
     * Callers must check the result for null, because a CTOException from any putVal is logged and
     * swallowed here.
     */
    public static AudioLanguageChangeBuilder createAudioLanguageChangeBuilder(
            InitMediaBuilder initMediaBuilder,
            Float playerPosition,
            String currentAudioLanguage,
            String previousAudioLanguage) {
        AudioLanguageChangeBuilder audioLanguageChangeBuilder =
                new AudioLanguageChangeBuilder(initMediaBuilder);

        try {
            audioLanguageChangeBuilder.putVal(
                    CTOConstants.Attribute_Media_Player_Position, playerPosition);
            audioLanguageChangeBuilder.putVal(
                    CTOConstants.Attribute_Media_Current_Audio_Language, currentAudioLanguage);
            audioLanguageChangeBuilder.putVal(
                    CTOConstants.Attribute_Media_Previous_Audio_Language, previousAudioLanguage);
            audioLanguageChangeBuilder.putVal(
                    CTOConstants.Attribute_Media_Action_Type,
                    MediaEventType.AUDIO_LANG_CHANGE);
        } catch (CTOException e) {
            // The two lists are parallel, name i labelling value i; for example, index 2 pairs
            // "currentAudioLanguage" with its argument. The explicit Serializable type argument
            // lets the Float, the Strings and the InitMediaBuilder sit in one list.
            audioLanguageChangeBuilder.logInvalidParameters(
                    Arrays.asList(
                            "initMediaBuilder",
                            "playerPosition",
                            "currentAudioLanguage",
                            "previousAudioLanguage"),
                    Arrays.<Serializable>asList(
                            initMediaBuilder,
                            playerPosition,
                            currentAudioLanguage,
                            previousAudioLanguage));
            // The reference is dropped so a failed call yields null rather than a builder with
            // only some attributes stored.
            audioLanguageChangeBuilder = null;
        }

        return audioLanguageChangeBuilder;
    }

}
