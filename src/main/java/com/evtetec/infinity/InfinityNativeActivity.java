package com.evtetec.infinity;

import android.app.NativeActivity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.billing.ActivityRunner;
import app.billing.AppContextHolder;
import app.billing.AudioFocusListener;
import app.billing.DelayedPopup;
import app.billing.ImmersiveRunnable;
import app.billing.NativeLibChecker;
import app.billing.ScreenKeepAwake;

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
        InfinityIABWrap.on_create(this);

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
        Log.i(TAG, "resumed");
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
        InfinityIABWrap.on_destroy();
        ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        InfinityIABWrap.on_activity_result(requestCode, resultCode, data);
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
}
