/*
 * Builds the base media-action record that every event builder in this package takes as its input.
 * The factory stores seven caller-supplied descriptors, a session id from CTOUtils.generateUUID
 * and the init-media action type via putVal, and returns null if any of these throws CTOException.
 * After creation, optional attributes can be added through the setters, which use putOptionalVal.
 * The getters read stored values back by attribute key.
 */
package com.evtetec.data.analytics.builders.media.standard;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Common.MediaEventType;
import com.evtetec.data.analytics.Common.Priority;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.Util.CTOUtils;
import com.evtetec.data.analytics.builders.CTOBuilder;

import java.util.Arrays;

public class InitMediaBuilder extends CTOBuilder {

    /**
     * Sets the event type to MEDIA_ACTION and the priority to MEDIUM before any attribute is
     * stored. The constructor is private, so createInitMediaBuilder is the only way to build one.
     */
    private InitMediaBuilder() {
        eventType = EventType.MEDIA_ACTION;
        priority = Priority.MEDIUM;
    }

    /**
     * Returns null when any putVal throws. The result is passed to the event builder factories in
     * this package, so callers should check it before that.
     */
    public static InitMediaBuilder createInitMediaBuilder(
            String mediaId, String mediaIdSource, String mediaType, String mediaPlayType,
            String mediaPlayerId, String mediaPlayerType, String mediaPlayerVersion) {

        InitMediaBuilder initMediaBuilder = new InitMediaBuilder();

        try {
            initMediaBuilder.putVal(CTOConstants.Attribute_Media_Id, mediaId);
            initMediaBuilder.putVal(CTOConstants.Attribute_Media_Id_Source, mediaIdSource);
            initMediaBuilder.putVal(CTOConstants.Attribute_Media_Type, mediaType);
            initMediaBuilder.putVal(CTOConstants.Attribute_Media_Play_Type, mediaPlayType);
            initMediaBuilder.putVal(CTOConstants.Attribute_Media_Player_Id, mediaPlayerId);
            initMediaBuilder.putVal(CTOConstants.Attribute_Media_Player_Type, mediaPlayerType);
            initMediaBuilder.putVal(CTOConstants.Attribute_Media_Player_Version, mediaPlayerVersion);
            //Creating a new mediaSession ID for each initialization.
            initMediaBuilder.putVal(CTOConstants.Attribute_Media_Session_Id, CTOUtils.generateUUID());
            // Stored as the lower-cased toString of INIT_MEDIA, a String, whereas the event
            // builders here pass their MediaEventType constant directly.
            initMediaBuilder.putVal(
                    CTOConstants.Attribute_Media_Action_Type,
                    MediaEventType.INIT_MEDIA.toString().toLowerCase());
        } catch (CTOException e) {
            // All seven logged values are Strings, so Arrays.asList needs no Serializable type
            // argument. The session id and action type are left out of the log because they are
            // generated here, not passed in.
            initMediaBuilder.logInvalidParameters(
                    Arrays.asList("mediaId", "mediaIdSource", "mediaType", "mediaPlayType",
                            "playerId", "playerType", "playerVersion"),
                    Arrays.asList(mediaId, mediaIdSource, mediaType, mediaPlayType, mediaPlayerId,
                            mediaPlayerType, mediaPlayerVersion));
            initMediaBuilder = null;
        }

        return initMediaBuilder;
    }

    /**
     * Optional attributes are set after the factory returns, outside its try block, and go through
     * putOptionalVal rather than putVal.
     */
    public void setMediaOnDemand(String mediaOnDemand) {
        putOptionalVal(CTOConstants.Attribute_Media_On_Demand, mediaOnDemand);
    }

    public void setMediaSubtitleLanguage(String mediaSubtitleLanguage) {
        putOptionalVal(CTOConstants.Attribute_Media_Subtitle_Language, mediaSubtitleLanguage);
    }

    public void setMediaAudioLanguage(String mediaAudioLanguage) {
        putOptionalVal(CTOConstants.Attribute_Media_Audio_Language, mediaAudioLanguage);
    }

    public void setMediaDetail(String mediaDetail) {
        putOptionalVal(CTOConstants.Attribute_Media_Detail, mediaDetail);
    }

    /**
     * Each getter returns whatever is stored under its key. getMediaSessionId gives back the value
     * generated in the factory rather than one the caller supplied.
     */
    public String getMediaId() {
        return getVal(CTOConstants.Attribute_Media_Id);
    }

    public String getMediaSessionId() {
        return getVal(CTOConstants.Attribute_Media_Session_Id);
    }

    public String getMediaIdSource() {
        return getVal(CTOConstants.Attribute_Media_Id_Source);
    }

    public String getMediaPlayType() {
        return getVal(CTOConstants.Attribute_Media_Play_Type);
    }

    public String getMediaType() {
        return getVal(CTOConstants.Attribute_Media_Type);
    }

    public String getMediaPlayerId() {
        return getVal(CTOConstants.Attribute_Media_Player_Id);
    }

    public String getMediaPlayerType() {
        return getVal(CTOConstants.Attribute_Media_Player_Type);
    }

    public String getMediaPlayerVersion() {
        return getVal(CTOConstants.Attribute_Media_Player_Version);
    }
}
