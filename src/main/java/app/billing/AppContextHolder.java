package app.billing;

import android.content.Context;

/** Holds the application's context for the parts that have none of their own. */
public final class AppContextHolder {

    private static Context fallbackContext;

    private AppContextHolder() {
    }

    public static void setFallbackContext(Context context) {
        if (context != null) {
            fallbackContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getAppContext() {
        return fallbackContext;
    }
}
