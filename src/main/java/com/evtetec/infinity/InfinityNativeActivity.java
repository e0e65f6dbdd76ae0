package com.evtetec.infinity;

import android.app.NativeActivity;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.billing.ActivityRunner;
import app.billing.AppContextHolder;
import app.billing.AudioFocusListener;
import app.billing.BillingApi;
import app.billing.DelayedPopup;
import app.billing.ImmersiveRunnable;
import app.billing.NativeLibChecker;
import app.billing.NotificationHub;
import app.billing.PurchaseRecord;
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
        ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);
        if (downloader != null) downloader.dispose();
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

    // Issue 10: package downloads

    /** The package downloader, made at the first download: its constructor looks up the network state. */
    private BillingApi downloader;

    /** An int preference of the activity; 0 when it is missing or holds another type. */
    public int getSharedPreferencesInt(String key) {
        Object value = getPreferences(MODE_PRIVATE).getAll().get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public static void startDownload(String key, String url, String path, String title, String description) {
        if (instance.downloader == null) {
            instance.downloader = new NotificationHub(instance);
        }
        instance.downloader.launchPurchase(key, url, path, title, description);
    }

    /** The state of the download under key, with NotificationHub's flags; null for an unknown key. */
    public static PackageDownloadStatus getDownloadStatus(String key) {
        PurchaseRecord record = instance.downloader.getSkuDetails(key);
        if (record == null) {
            return null;
        }
        PackageDownloadStatus status = new PackageDownloadStatus();
        status.name = record.orderId;
        status.downloadFinished = record.consumed;
        status.downloadFailed = record.autoRenewing;
        status.downloadFailedFromFileError = record.acknowledged;
        status.bytesDownloaded = (int) record.purchaseTime;
        return status;
    }
}
