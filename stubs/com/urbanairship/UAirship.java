/*
 * Stand-in for the Urban Airship push SDK (not served): takeOff keeps the application it was
 * given; with no push service here, the options have nowhere to go.
 */
package com.urbanairship;

import android.app.Application;

public class UAirship {
    private static UAirship shared;

    private final Application application;

    private UAirship(Application application) {
        this.application = application;
    }

    public static void takeOff(Application application, AirshipConfigOptions options) {
        shared = new UAirship(application);
    }

    public static UAirship shared() {
        return shared;
    }

    public Application getApplicationContext() {
        return application;
    }
}
