package com.evtetec.data.analytics.builders.media.playlist;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;
import com.evtetec.data.analytics.builders.media.standard.InitMediaBuilder;

import java.io.Serializable;
import java.util.Arrays;

/**
 * This builder is used to capture mini player exit events. It should be called immediately following an InitMediaBuilder event.
 * This event takes in playerPosition and sets actionType to 'exit mini player'
 * 
 * Sets the following:
 *                  :playerPosition
 *                  :actionType
 */
public class MediaExitMiniPlayerBuilder extends CTOMediaBuilder {
    
    private MediaExitMiniPlayerBuilder(InitMediaBuilder initMediaBuilder){
        super(initMediaBuilder);
    }
    
    /**
     * Returns null instead of throwing when a value is rejected with CTOException, so callers must
     * null-check the result before using it.
     */
    public static MediaExitMiniPlayerBuilder createMediaExitMiniPlayerBuilder(InitMediaBuilder initMediaBuilder, Float playerPosition){
        MediaExitMiniPlayerBuilder mediaExitMiniPlayerBuilder = new MediaExitMiniPlayerBuilder(initMediaBuilder);
        
        try {
            mediaExitMiniPlayerBuilder.putVal(CTOConstants.Attribute_Media_Player_Position, playerPosition);
            mediaExitMiniPlayerBuilder.putVal(CTOConstants.Attribute_Media_Action_Type, MediaEventType.EXIT_MINI_PLAYER);
        } catch (CTOException e) {
            // Names and values line up by position. The initial builder is logged too because the
            // constructor depends on it, even though it is not put here.
            mediaExitMiniPlayerBuilder.logInvalidParameters(Arrays.asList("initMediaBuilder", "playerPosition"), 
                    Arrays.<Serializable>asList(initMediaBuilder, playerPosition));
            // Discards the partly filled builder so no half-built event is returned.
            mediaExitMiniPlayerBuilder = null;
        }
        
        return mediaExitMiniPlayerBuilder;
    }
}
