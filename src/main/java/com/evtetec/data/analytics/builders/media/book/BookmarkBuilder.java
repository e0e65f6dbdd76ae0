package com.evtetec.data.analytics.builders.media.book;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOMediaBuilder;
import com.evtetec.data.analytics.builders.media.standard.InitMediaBuilder;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Used to capture bookmarks for the eBook experience. Can only be called
 * following an InitMediaBuilder Event. Takes in playerPosition for platform specific tracking, and bookCurrentPage
 * (bcp) for eBook page tracking.
 * 
 * Sets the following:
 *              playerPosition
 *              bcp
 *              actionType
 */
public class BookmarkBuilder extends CTOMediaBuilder {
    
    private BookmarkBuilder(InitMediaBuilder initMediaBuilder){
        super(initMediaBuilder);
    }
    
    /**
     * Returns null rather than throwing when any value is rejected with CTOException, so callers
     * must check the result before using it.
     */
    public static BookmarkBuilder createBookmarkBuilder(InitMediaBuilder initMediaBuilder, Float playerPosition, String bookCurrentPage){
        BookmarkBuilder bookmarkBuilder = new BookmarkBuilder(initMediaBuilder);
        
        try {
            bookmarkBuilder.putVal(CTOConstants.Attribute_Media_Player_Position, playerPosition);
            bookmarkBuilder.putVal("bcp", bookCurrentPage);
            bookmarkBuilder.putVal(CTOConstants.Attribute_Media_Action_Type, MediaEventType.BOOKMARK);
        } catch (CTOException e) {
            // Names and values are paired by position, so both lists must keep the parameter order
            // when a parameter is added.
            bookmarkBuilder.logInvalidParameters(Arrays.asList("initMediaBuilder", "playerPosition", "bookCurrentPage"), 
                    Arrays.<Serializable>asList(initMediaBuilder, playerPosition, bookCurrentPage));
            // Discards the partly filled builder so no half-built bookmark event is returned.
            bookmarkBuilder = null;
        }
        
        return bookmarkBuilder;
    }
}
