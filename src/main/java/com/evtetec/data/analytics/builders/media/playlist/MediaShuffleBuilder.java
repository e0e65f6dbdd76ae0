package com.evtetec.data.analytics.builders.media.playlist;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;
import com.evtetec.data.analytics.builders.media.standard.InitMediaBuilder;

import java.io.Serializable;
import java.util.Arrays;

/**
 * This builder is used to capture shuffle events. It should be called immediately following an InitMediaBuilder event.
 * This event takes in playerPosition and sets actionType to 'shuffle'
 * 
 * Sets the following:
 *                  :playerPosition
 *                  :actionType
 */
public class MediaShuffleBuilder extends CTOMediaBuilder {
    
    private MediaShuffleBuilder(InitMediaBuilder initMediaBuilder){
        super(initMediaBuilder);
    }
    
    /**
     * Returns null rather than throwing when playerPosition or the action type is rejected with
     * CTOException, so callers must check the result.
     */
    public static MediaShuffleBuilder createMediaShuffleBuilder(InitMediaBuilder initMediaBuilder, Float playerPosition){
        MediaShuffleBuilder mediaShuffleBuilder = new MediaShuffleBuilder(initMediaBuilder);
        
        try {
            mediaShuffleBuilder.putVal(CTOConstants.Attribute_Media_Player_Position, playerPosition);
            mediaShuffleBuilder.putVal(CTOConstants.Attribute_Media_Action_Type, MediaEventType.SHUFFLE);
        } catch (CTOException e) {
            // Names and values are matched by position, so both lists must keep the same order.
            mediaShuffleBuilder.logInvalidParameters(Arrays.asList("initMediaBuilder", "playerPosition"), 
                    Arrays.<Serializable>asList(initMediaBuilder, playerPosition));
            // Drops the partly filled builder so no half-built event is returned.
            mediaShuffleBuilder = null;
        }
        
        return mediaShuffleBuilder;
    }
}
