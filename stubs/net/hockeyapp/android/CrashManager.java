/*
 * Stand-in for HockeyApp's CrashManager (the crash-report SDK, not served). As the SDK does, a
 * registration looks for the crash reports (*.stacktrace) a crashed run left in the app's files and
 * asks the listener whether to send them without asking the user. There is no crash service here:
 * reports let go are dropped as sent; the others stay (no dialog asks the user).
 */
package net.hockeyapp.android;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class CrashManager {

    public static void register(Context context, CrashManagerListener listener) {
        Constants.FILES_PATH = context.getFilesDir().getAbsolutePath();
        File[] reports = new File(Constants.FILES_PATH).listFiles((dir, name) -> name.endsWith(".stacktrace"));
        if (reports == null || reports.length == 0) {
            return;
        }
        if (listener.shouldAutoUploadCrashes()) {
            for (File report : reports) {
                report.delete();
            }
            Log.i("HockeyApp", reports.length + " crash report(s) sent");
        } else {
            Log.i("HockeyApp", reports.length + " crash report(s) kept for the user to send");
        }
    }
}
