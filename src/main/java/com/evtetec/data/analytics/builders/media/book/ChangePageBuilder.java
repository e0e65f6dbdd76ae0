package com.evtetec.data.analytics.builders.media.book;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;
import com.evtetec.data.analytics.builders.media.standard.InitMediaBuilder;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Used to capture page changes for the eBook experience. Can only be called
 * following an InitMediaBuilder Event. Takes in playerPosition for platform specific tracking, bookCurrentPage
 * (bcp) for understaing the previous page, bookNextPage (bnp) for understanding the new page, and 
 * isAutomatic (bap) for determining if the user changed pages manually or if the book did it for them. 
 * 
 * Sets the following:
 *              playerPosition
 *              bcp
 *              bnp
 *              bap
 *              actionType
 */
public class ChangePageBuilder extends CTOMediaBuilder {
    
    private ChangePageBuilder(InitMediaBuilder initMediaBuilder){
        super(initMediaBuilder);
    }
    
    /**
     * Returns null instead of throwing when any value is rejected with CTOException, so callers
     * must null-check before use.
     */
    public static ChangePageBuilder createChangePageBuilder(InitMediaBuilder initMediaBuilder, Float playerPosition, String bookCurrentPage, String bookNextPage, Boolean isAutomatic){
        ChangePageBuilder changePageBuilder = new ChangePageBuilder(initMediaBuilder);
        
        try {
            changePageBuilder.putVal(CTOConstants.Attribute_Media_Player_Position, playerPosition);
            changePageBuilder.putVal("bcp", bookCurrentPage);
            changePageBuilder.putVal("bnp", bookNextPage);
            // isAutomatic is kept as a Boolean object, so the null case reaches putVal unchanged
            // rather than being forced to true or false.
            changePageBuilder.putVal("bap", isAutomatic);
            changePageBuilder.putVal(CTOConstants.Attribute_Media_Action_Type, MediaEventType.CHANGE_PAGE);
        } catch (CTOException e) {
            // Names and values line up by position, so a new parameter must be added at the same
            // index in both lists.
            changePageBuilder.logInvalidParameters(Arrays.asList("initMediaBuilder", "playerPosition", "bookCurrentPage", "bookNextPage", "isAutomatic"), 
                    Arrays.<Serializable>asList(initMediaBuilder, playerPosition, bookCurrentPage, bookNextPage, isAutomatic));
            // Discards the partly filled builder so a half-set page change is never returned.
            changePageBuilder = null;
        }
        
        return changePageBuilder;
    }
}
