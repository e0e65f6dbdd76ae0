package com.evtetec.data.analytics.builders.media.playlist;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;
import com.evtetec.data.analytics.builders.media.standard.InitMediaBuilder;

import java.io.Serializable;
import java.util.Arrays;

/**
 * This builder is used to capture repeat one events. It should be called immediately following an InitMediaBuilder event.
 * This event takes in playerPosition and sets actionType to 'repeat one'
 * 
 * Sets the following:
 *                  :playerPosition
 *                  :actionType
 */
public class MediaRepeatOneBuilder extends CTOMediaBuilder {
    
    private MediaRepeatOneBuilder(InitMediaBuilder initMediaBuilder){
        super(initMediaBuilder);
    }
    
    /**
     * Returns null instead of throwing when a value is rejected with CTOException, so callers must
     * null-check. The method name has no Builder suffix.
     */
    public static MediaRepeatOneBuilder createMediaRepeatOne(InitMediaBuilder initMediaBuilder, Float playerPosition){
        MediaRepeatOneBuilder mediaRepeatOneBuilder = new MediaRepeatOneBuilder(initMediaBuilder);
        
        try {
            mediaRepeatOneBuilder.putVal(CTOConstants.Attribute_Media_Player_Position, playerPosition);
            mediaRepeatOneBuilder.putVal(CTOConstants.Attribute_Media_Action_Type, MediaEventType.REPEAT_ONE);
        } catch (CTOException e) {
            // Names and values line up by position, and the initial builder is logged with
            // playerPosition.
            mediaRepeatOneBuilder.logInvalidParameters(Arrays.asList("initMediaBuilder", "playerPosition"), 
                    Arrays.<Serializable>asList(initMediaBuilder, playerPosition));
            // Discards the partly filled builder so no half-built event is returned.
            mediaRepeatOneBuilder = null;
        }
        
        return mediaRepeatOneBuilder;
    }
}
