/*
 * Stand-in for Google Play services' GooglePlayServicesUtil (not served on Maven Central). It
 * answers as a device without Play services.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
