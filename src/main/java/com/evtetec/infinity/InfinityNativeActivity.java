package com.evtetec.infinity;

import android.app.NativeActivity;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.evtetec.data.analytics.CTOAnalytics;
import com.evtetec.data.analytics.Util.CTOUtils;
import com.evtetec.data.analytics.builders.events.SessionEndBuilder;

import app.billing.ActivityRunner;
import app.billing.AppContextHolder;
import app.billing.AudioFocusListener;
import app.billing.DelayedPopup;
import app.billing.ImmersiveRunnable;
import app.billing.NativeLibChecker;
import app.billing.ScreenKeepAwake;
import app.billing.SessionStartTask;

/**
 * The program's main screen: the native game engine's activity. The engine calls the static
 * entry points below; the former inner classes in app.billing reach the private parts through
 * the access$ members.
 */
public class InfinityNativeActivity extends NativeActivity {

    private static final String TAG = "InfinityNativeActivity";

    /** The running activity, for the engine's static entry points. */
    public static InfinityNativeActivity instance;

    private DelayedPopup splash;
    private AudioFocusListener audioFocusListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        AppContextHolder.setFallbackContext(this);
        NativeLibChecker.verifyArchive(getPackageCodePath());
        initAnalytics();

        audioFocusListener = new AudioFocusListener(this);
        ((AudioManager) getSystemService(AUDIO_SERVICE)).requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        splash = new DelayedPopup();
        splash.startTimer();
        splash.setVisible(true);
        getWindow().getDecorView().post(new ActivityRunner(this));
        Log.i(TAG, "created");
    }

    @Override
    protected void onResume() {
        super.onResume();
        runOnUiThread(new ImmersiveRunnable(this));
        new Thread(new SessionStartTask(this)).start();
        Log.i(TAG, "resumed");
    }

    @Override
    protected void onPause() {
        pauseSession();
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            runOnUiThread(new ImmersiveRunnable(this));
        }
    }

    @Override
    protected void onDestroy() {
        ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /** Called by NativeLibChecker when the package's native library does not match its checksum. */
    public static void undo() {
        Log.w(TAG, "native library check failed");
    }

    /** Anchor view of the splash popup. */
    public static View access$000(InfinityNativeActivity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The splash screen. */
    public static DelayedPopup access$100(InfinityNativeActivity activity) {
        return activity.splash;
    }

    // Engine entry points

    public static void keepScreenOn(boolean on) {
        instance.runOnUiThread(new ScreenKeepAwake(instance, on));
    }

    // Issue 3: analytics and its session

    /** Set by SessionStartTask once the app's start has been logged. */
    private boolean appStarted;
    private int sessionExpireMs;
    private long sessionStartTimestamp;
    private long sessionPauseTimestamp;
    private long sessionPauseElapsed;

    /** Starts the analytics library; the activity keeps the sessions itself (SessionStartTask). */
    private void initAnalytics() {
        CTOAnalytics.init(this);
        CTOAnalytics.sharedAnalyticsManager().setCtoManagedSession(false);
        sessionExpireMs = Integer.valueOf(CTOUtils.parseConfigPlistFile(this).get("sessionExpireInMilliseconds"));
    }

    /** The session idles from here; it ends here unless the app comes back before it expires. */
    private void pauseSession() {
        sessionPauseTimestamp = System.currentTimeMillis();
        sessionPauseElapsed = SystemClock.elapsedRealtime();
    }

    public void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static boolean access$200(InfinityNativeActivity activity) {
        return activity.appStarted;
    }

    public static boolean access$202(InfinityNativeActivity activity, boolean started) {
        activity.appStarted = started;
        return started;
    }

    public String createNewSessionId() {
        return CTOUtils.generateCustomUUID();
    }

    public void setSessionSequenceID(String sessionId) {
        sessionStartTimestamp = System.currentTimeMillis();
        CTOAnalytics.sharedAnalyticsManager().setSessionId(sessionId);
    }

    /** The session lasts while the app was away for less than the configured expiry. */
    public boolean isSessionValid() {
        return SystemClock.elapsedRealtime() - sessionPauseElapsed < sessionExpireMs;
    }

    public void logCTOSessionEndEvent() {
        SessionEndBuilder builder = SessionEndBuilder.createSessionEndBuilder();
        builder.setSessionStartTimestamp(sessionStartTimestamp);
        builder.setSessionEndTimestamp(sessionPauseTimestamp);
        CTOAnalytics.sharedAnalyticsManager().logCTO(builder);
    }
}
