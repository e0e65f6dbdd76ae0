package com.evtetec.data.analytics.builders;

import android.content.Context;

/**
 * Carries the context, session sequence number and app level that build hands to createEvent.
 * Every field starts null and stays null until its setter is called.
 */
public class BuilderHelper {

	private Context _context;
	private Long eventSequenceNum;
	private Integer appLevel;
	
	/**
	 * @param context the context to set
	 */
	public void setContext(Context context) {
		_context = context;
	}
	/**
	 * @param eventSequenceNum the eventSequenceNum to set
	 */
	public void setEventSequenceNum(Long eventSequenceNum) {
		this.eventSequenceNum = eventSequenceNum;
	}
	/**
	 * @param appLevel the appLevel to set
	 */
	public void setAppLevel(Integer appLevel) {
		this.appLevel = appLevel;
	}
	/**
	 * @return the context
	 */
	public Context getContext() {
		return _context;
	}
	/**
	 * @return the eventSequenceNum
	 */
	public Long getEventSequenceNum() {
		return eventSequenceNum;
	}
	/**
	 * @return the appLevel
	 */
	public Integer getAppLevel() {
		return appLevel;
	}
	
	
}
