package com.evtetec.data.analytics.builders.media.playlist;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;
import com.evtetec.data.analytics.builders.media.standard.InitMediaBuilder;

import java.io.Serializable;
import java.util.Arrays;

/**
 * This builder is used to capture repeat all events. It should be called immediately following an InitMediaBuilder event.
 * This event takes in playerPosition and sets actionType to 'repeat all'
 * 
 * Sets the following:
 *                  :playerPosition
 *                  :actionType
 */
public class MediaRepeatAllBuilder extends CTOMediaBuilder {
    
    private MediaRepeatAllBuilder(InitMediaBuilder initMediaBuilder){
        super(initMediaBuilder);
    }
    
    /**
     * Returns null rather than throwing when a value is rejected with CTOException, so callers
     * must null-check. The method name has no Builder suffix, unlike most sibling factories.
     */
    public static MediaRepeatAllBuilder createMediaRepeatAll(InitMediaBuilder initMediaBuilder, Float playerPosition){
        MediaRepeatAllBuilder mediaRepeatAllBuilder = new MediaRepeatAllBuilder(initMediaBuilder);
        
        try {
            mediaRepeatAllBuilder.putVal(CTOConstants.Attribute_Media_Player_Position, playerPosition);
            mediaRepeatAllBuilder.putVal(CTOConstants.Attribute_Media_Action_Type, MediaEventType.REPEAT_ALL);
        } catch (CTOException e) {
            // Names and values are paired by position, and the initial builder is logged alongside
            // playerPosition.
            mediaRepeatAllBuilder.logInvalidParameters(Arrays.asList("initMediaBuilder", "playerPosition"), 
                    Arrays.<Serializable>asList(initMediaBuilder, playerPosition));
            // Drops the partly filled builder so no half-built event is returned.
            mediaRepeatAllBuilder = null;
        }
        
        return mediaRepeatAllBuilder;
    }
}
