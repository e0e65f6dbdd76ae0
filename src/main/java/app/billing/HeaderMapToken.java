/*
 * Gson type token for a String-to-String HashMap that also holds an activity.
 */
package app.billing;

import com.evtetec.infinity.InfinityNativeActivity;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Subclassing keeps the generic map type readable at runtime.
 */
public class HeaderMapToken extends TypeToken<HashMap<String, String>> {

    public final InfinityNativeActivity activity;

    public HeaderMapToken(InfinityNativeActivity activity) {
        this.activity = activity;
    }
}
