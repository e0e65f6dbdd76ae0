package com.evtetec.data.analytics.builders.media.playlist;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;
import com.evtetec.data.analytics.builders.media.standard.InitMediaBuilder;

import java.io.Serializable;
import java.util.Arrays;

/**
 * This builder is used to capture mini player start events. It should be called immediately following an InitMediaBuilder event.
 * This event takes in playerPosition and sets actionType to 'enter mini player'
 * 
 * Sets the following:
 *                  :playerPosition
 *                  :actionType
 */
public class MediaEnterMiniPlayerBuilder extends CTOMediaBuilder {
    
    private MediaEnterMiniPlayerBuilder(InitMediaBuilder initMediaBuilder){
        super(initMediaBuilder);
    }
    
    /**
     * Returns null rather than throwing when playerPosition or the action type is rejected with
     * CTOException, so callers must check the result.
     */
    public static MediaEnterMiniPlayerBuilder createMediaEnterMiniPlayerBuilder(InitMediaBuilder initMediaBuilder, Float playerPosition){
        MediaEnterMiniPlayerBuilder mediaEnterMiniPlayerBuilder = new MediaEnterMiniPlayerBuilder(initMediaBuilder);
        
        try {
            mediaEnterMiniPlayerBuilder.putVal(CTOConstants.Attribute_Media_Player_Position, playerPosition);
            mediaEnterMiniPlayerBuilder.putVal(CTOConstants.Attribute_Media_Action_Type, MediaEventType.ENTER_MINI_PLAYER);
        } catch (CTOException e) {
            // Names and values are paired by position and must keep the same order. The initial
            // builder is logged as well, since the constructor uses it.
            mediaEnterMiniPlayerBuilder.logInvalidParameters(Arrays.asList("initMediaBuilder", "playerPosition"), 
                    Arrays.<Serializable>asList(initMediaBuilder, playerPosition));
            // Drops the partly filled builder so no half-built event is returned.
            mediaEnterMiniPlayerBuilder = null;
        }
        
        return mediaEnterMiniPlayerBuilder;
    }
}
