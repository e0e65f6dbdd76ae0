/*
 * Stand-in for HockeyApp's Constants (the crash-report SDK, not served): where crash reports are
 * kept, set when the crash manager is registered.
 */
package net.hockeyapp.android;

public class Constants {
    public static String FILES_PATH = null;
}
