package com.evtetec.data.analytics.builders.media.book;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;
import com.evtetec.data.analytics.builders.media.standard.InitMediaBuilder;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Used to capture font size events for the eBook experience. Can only be called
 * following an InitMediaBuilder Event. Takes in playerPosition for platform specific tracking,
 * currentFontSize (cfs) for understanding the previous font size and newFontSize (nfs) for understanding the new font size. 
 * 
 * Sets the following:
 *              playerPosition
 *              cfs
 *              nfs
 *              actionType
 */
public class ChangeFontSizeBuilder extends CTOMediaBuilder {
    
    private ChangeFontSizeBuilder(InitMediaBuilder initMediaBuilder){
        super(initMediaBuilder);
    }
    
    /**
     * Returns null rather than throwing if any of the four values is rejected with CTOException,
     * so callers must null-check.
     */
    public static ChangeFontSizeBuilder createChangeFontSizeBuilder(InitMediaBuilder initMediaBuilder, Float playerPosition, String currentFontSize, String newFontSize){
        ChangeFontSizeBuilder changeFontSizeBuilder = new ChangeFontSizeBuilder(initMediaBuilder);
        
        try {
            changeFontSizeBuilder.putVal(CTOConstants.Attribute_Media_Player_Position, playerPosition);
            changeFontSizeBuilder.putVal("cfs", currentFontSize);
            changeFontSizeBuilder.putVal("nfs", newFontSize);
            changeFontSizeBuilder.putVal(CTOConstants.Attribute_Media_Action_Type, MediaEventType.CHANGE_FONT_SIZE);
        } catch (CTOException e) {
            // Names and values are matched by position. The explicit Serializable type argument
            // lets Float, String and builder values share one list type.
            changeFontSizeBuilder.logInvalidParameters(Arrays.asList("initMediaBuilder", "playerPosition", "currentFontSize", "newFontSize"), 
                    Arrays.<Serializable>asList(initMediaBuilder, playerPosition, currentFontSize, newFontSize));
            // Drops the partly filled builder so a half-set font change is never returned.
            changeFontSizeBuilder = null;
        }
        
        return changeFontSizeBuilder;
    }
}
