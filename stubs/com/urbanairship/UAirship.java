/*
 * Stand-in for the Urban Airship push SDK (not served): takeOff keeps the application and the
 * options it was given, as the service's client would.
 */
package com.urbanairship;

import android.app.Application;

public class UAirship {
    private static UAirship shared;

    private final Application application;
    private final AirshipConfigOptions options;

    private UAirship(Application application, AirshipConfigOptions options) {
        this.application = application;
        this.options = options;
    }

    public static void takeOff(Application application, AirshipConfigOptions options) {
        shared = new UAirship(application, options);
    }

    public static UAirship shared() {
        return shared;
    }

    public Application getApplicationContext() {
        return application;
    }

    public AirshipConfigOptions getAirshipConfigOptions() {
        return options;
    }
}
