/*
 * Media builders share one constructor that copies eight required media fields from an
 * InitMediaBuilder into the map and marks the event as a media action. The copy stops at the first
 * null or empty value, leaving eventType null while earlier fields stay stored; a null
 * InitMediaBuilder also leaves eventType unset. In both cases only an error is logged and the
 * object is still created. build lowercases the media action type before handing off to
 * CTOBuilder.build.
 */
package com.evtetec.data.analytics.builders;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.Util.CTOUtils;
import com.evtetec.data.analytics.builders.media.standard.InitMediaBuilder;

/**
 * Represents contextual information about media shared between all media
 * builders.
 * 
 * 
 */
public abstract class CTOMediaBuilder extends CTOBuilder {
	protected CTOMediaBuilder(InitMediaBuilder initMediaBuilder) {
		super();
		if (initMediaBuilder == null) {
			CTOUtils.logError("Could not create " + this.getClass().getSimpleName()
					+ " because initMediaBuilder is null");
		} else {
			try {
				putVal(CTOConstants.Attribute_Media_Id, initMediaBuilder.getMediaId());
				putVal(CTOConstants.Attribute_Media_Id_Source, initMediaBuilder.getMediaIdSource());
				putVal(CTOConstants.Attribute_Media_Session_Id, initMediaBuilder.getMediaSessionId());
				putVal(CTOConstants.Attribute_Media_Play_Type, initMediaBuilder.getMediaPlayType());
				putVal(CTOConstants.Attribute_Media_Type, initMediaBuilder.getMediaType());
				putVal(CTOConstants.Attribute_Media_Player_Id, initMediaBuilder.getMediaPlayerId());
				putVal(CTOConstants.Attribute_Media_Player_Type, initMediaBuilder.getMediaPlayerType());
				putVal(CTOConstants.Attribute_Media_Player_Version, initMediaBuilder.getMediaPlayerVersion());
				// Set only after all eight values are stored, so a partial copy never gets an
				// event type.
				eventType = EventType.MEDIA_ACTION;
			} catch (CTOException e) {
				CTOUtils.logError("Could not create " + this.getClass().getSimpleName()
						+ " because required parameters on initMediaBuilder are invalid");
			}
		}
	}

	/**
	 * The action type key must already be stored, since getVal throws on a missing key; it is
	 * rewritten through putOptionalVal because the public put discards writes. Example: "Play" is
	 * sent as "play".
	 */
	@Override
	public String build(BuilderHelper helper) {
		// ensure the media action type is lowercase (for consistency)
		putOptionalVal(CTOConstants.Attribute_Media_Action_Type,
				getVal(CTOConstants.Attribute_Media_Action_Type).toLowerCase());

		return super.build(helper);
	}
}
