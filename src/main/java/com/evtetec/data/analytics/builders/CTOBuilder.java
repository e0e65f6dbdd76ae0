/*
 * Collects one analytics event's properties in a map and turns them into a JSON string. Subclass
 * factories store values through putVal, which rejects null and empty text, or through
 * putOptionalVal, which stores anything; the public map mutators refuse writes, so nothing else
 * can add entries. build calls createEvent for the envelope fields, copies the map into the event
 * properties and serializes the result with Gson. Each subclass constructor must set eventType
 * before build runs, because createEvent reads it.
 */
package com.evtetec.data.analytics.builders;

import android.content.Context;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Common.Priority;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.Util.CTOUtils;
import com.evtetec.data.analytics.objects.EventProperties;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public abstract class CTOBuilder extends HashMap<String, Object> {
	/**
	 * Stays null until a subclass constructor assigns it; createEvent calls toString on it, so
	 * building without it throws.
	 */
	protected EventType eventType = null;
	/**
	 * Default for events whose constructor does not pick another priority.
	 */
	protected Priority priority = Priority.MEDIUM;
	/**
	 * Keys that validateVariables expects; being a set, a key added twice counts once.
	 */
	protected HashSet<String> requiredVariables = new HashSet<String>();

	/**
	 * Refuses outside writes by logging and returning null without storing; subclasses write
	 * through putVal and putOptionalVal, which call super.put.
	 */
	@Override
	public String put(String key, Object value) {
		CTOUtils.logError("Unable to log custom properties. Please use native methods to log optional values.");
		return null;
	}

	@Override
	public void putAll(Map<? extends String, ? extends Object> m) {
		CTOUtils.logError("Unable to log custom properties. Please use native methods to log optional values.");
	}

	/**
	 * Always answers null so outside readers see nothing; internal reads must use getVal, which
	 * reaches the real map.
	 */
	@Override
	public Object get(Object key) {
		return null;
	}

	@Override
	public void clear() {
		CTOUtils.logError("Unable to clear builder. If you need to reset values, please create a new builder.");
	}

	@Override
	public Object remove(Object key) {
		CTOUtils.logError("Unable to remove properties from builder.");
		return null;
	}

	/**
	 * The key must be present: for a missing key super.get yields null and toString throws
	 * NullPointerException, which is why GuestInfoBuilder checks containsKey first.
	 */
	protected String getVal(Object key) {
		return super.get(key).toString();
	}

	/**
	 * A failed check throws before storing, so keys the same factory stored earlier stay in the
	 * map.
	 */
	protected Object putVal(String key, Object value) throws CTOException {
		if (value == null) {
			throw new CTOException("Attempted to store null value.");
		}

		if (value instanceof String && value.toString().length() == 0) {
			throw new CTOException("Attempted to store empty String value.");
		}

		return super.put(key, value);
	}

	/**
	 * No checks here: null is stored as a value and reaches the last branch in build.
	 */
	protected Object putOptionalVal(String key, Object value) {
		return super.put(key, value);
	}

	/**
	 * Names and values are paired by index; a size mismatch is only logged, and the loop walks
	 * names, so values needs at least as many entries. Example: names [tier1] and values [null]
	 * give "ActionBuilder is missing required parameters:\n tier1: null".
	 */
	protected void logInvalidParameters(List<String> names, List<? extends Object> values) {
		String error = getClass().getSimpleName() + " is missing required parameters:";
		if (names.size() != values.size()) {
			CTOUtils.logDebug("Error logging invalid parameters: Parameter names and values are not 1:1.");
		}

		for (int loop = 0; loop < names.size(); loop++) {
			error += "\n " + names.get(loop) + ": " + values.get(loop);
		}

		CTOUtils.logError(error);
	}

	/**
	 * Returns null when Gson reports a JsonParseException; other exceptions propagate to the
	 * caller.
	 */
	public String build(BuilderHelper helper) {
		String buildAsJson = null;
		try {
			EventProperties eventData = createEvent(helper.getContext(), helper.getEventSequenceNum(), helper.getAppLevel());

			// An empty map leaves the event properties unset rather than attaching an empty
			// object.
			if (this != null && this.size() > 0) {
				JsonObject jsonObject = new JsonObject();
				for (Entry<String, Object> entry : this.entrySet()) {
					Object obj = entry.getValue();
					// Boxed numbers and booleans become JSON numbers and booleans; everything else
					// becomes its toString text, and a null value is left out. For example, Integer 3
					// is written as 3, not "3".
					if (obj instanceof Double) {
						jsonObject.addProperty(entry.getKey(), Double.parseDouble(obj.toString()));
					} else if (obj instanceof Integer) {
						jsonObject.addProperty(entry.getKey(), Integer.parseInt(obj.toString()));
					} else if (obj instanceof Long) {
						jsonObject.addProperty(entry.getKey(), Long.parseLong(obj.toString()));
					} else if (obj instanceof Boolean) {
						jsonObject.addProperty(entry.getKey(), Boolean.parseBoolean(obj.toString()));
					} else if (obj instanceof Float) {
						jsonObject.addProperty(entry.getKey(), Float.parseFloat(obj.toString()));
					} else {
						jsonObject.addProperty(entry.getKey(), obj == null ? null : obj.toString());
					}
				}

				eventData.setEventProps(jsonObject);
			}

			CTOUtils.logDebug("Log Event Type:" + eventType + "  with Session Seq No: "
					+ helper.getEventSequenceNum());
			buildAsJson = new Gson().toJson(eventData);
		} catch (JsonParseException e) {
			CTOUtils.logError("Problem building builder.");
		}
		return buildAsJson;
	}

	/**
	 * Stamps the current time and a new id on every call, so two builds of one builder give two
	 * distinct events; the source is always "mc".
	 */
	protected EventProperties createEvent(Context _context, Long eventSequenceNum, Integer appLevel) {
		EventProperties event = new EventProperties();
		event.setName(eventType.toString().toLowerCase());
		event.setPriority(priority.getValue());
		event.setTimestamp(System.currentTimeMillis());
		event.setId(CTOUtils.generateUUID());

		int onlineFlag = CTOUtils.getInternetStatus(_context);
		event.setOnlineFlag(onlineFlag);
		event.setSource("mc");
		event.setSessionSequenceNum(eventSequenceNum);
		event.setAppLevel(appLevel);

		return event;
	}

	/**
	 * With no required keys registered it returns true, since containsAll of an empty set holds.
	 */
	public boolean validateVariables() {
		return this.keySet().containsAll(requiredVariables);
	}

	protected void addRequiredVariables(String... variables) {
		for (String variable : variables) {
			requiredVariables.add(variable);
		}
	}
}
