/*
 * Stand-in for HockeyApp's CrashManagerListener (the crash-report SDK, not served): the callbacks
 * the crash manager asks. By default crash reports are not sent without asking the user.
 */
package net.hockeyapp.android;

public abstract class CrashManagerListener {

    public boolean shouldAutoUploadCrashes() {
        return false;
    }
}
