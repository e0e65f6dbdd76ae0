package com.evtetec.infinity;

import android.app.NativeActivity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import net.hockeyapp.android.CrashManager;

import com.evtetec.data.analytics.CTOAnalytics;
import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Util.CTOUtils;
import com.evtetec.data.analytics.builders.events.SessionEndBuilder;

import app.billing.ActivityRunner;
import app.billing.AdContainer;
import app.billing.AdIdFetcher;
import app.billing.AppContextHolder;
import app.billing.AudioFocusListener;
import app.billing.PackageDownloader;
import app.billing.CrashUploadPolicy;
import app.billing.DelayedPopup;
import app.billing.DismissRunnable;
import app.billing.ImmersiveRunnable;
import app.billing.InterstitialLoader;
import app.billing.NativeLibChecker;
import app.billing.NotificationHub;
import app.billing.DownloadEntry;
import app.billing.ScheduleClient;
import app.billing.ScreenKeepAwake;
import app.billing.SessionStartTask;
import app.billing.TextScrambler;

import java.util.Calendar;

/**
 * The program's main screen: the native game engine's activity. The engine calls the static
 * entry points below; the former inner classes in app.billing reach the private parts through
 * the static accessors (getSplash, isAppStarted, getInterstitial ...).
 */
public class InfinityNativeActivity extends NativeActivity implements MoPubInterstitial.InterstitialAdListener {

    private static final String TAG = "InfinityNativeActivity";

    /** The running activity, for the engine's static entry points. */
    public static InfinityNativeActivity instance;

    private DelayedPopup splash;
    private AudioFocusListener audioFocusListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scheduleClient.connect();
        instance = this;
        AppContextHolder.setFallbackContext(this);
        NativeLibChecker.verifyArchive(getPackageCodePath());
        initAnalytics();
        adBanner = new AdContainer(this);
        new Thread(new AdIdFetcher(this)).start();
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
        CrashManager.register(this, new CrashUploadPolicy(this));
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        InfinityIABWrap.on_activity_result(requestCode, resultCode, data);
        takeInputResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        scheduleClient.disconnect();
        InfinityIABWrap.on_destroy();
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
    public static View getSplashAnchor(InfinityNativeActivity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The splash screen. */
    public static DelayedPopup getSplash(InfinityNativeActivity activity) {
        return activity.splash;
    }

    // Engine entry points

    public static void keepScreenOn(boolean on) {
        instance.runOnUiThread(new ScreenKeepAwake(instance, on));
    }

    // Package downloads

    /** The package downloader, made at the first download: its constructor looks up the network state. */
    private PackageDownloader downloader;

    /** An int preference of the activity; 0 when it is missing or holds another type. */
    public int getSharedPreferencesInt(String key) {
        Object value = getPreferences(MODE_PRIVATE).getAll().get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public static void startDownload(String key, String url, String path, String title, String description) {
        if (instance.downloader == null) {
            instance.downloader = new NotificationHub(instance);
        }
        instance.downloader.startDownload(key, url, path, title, description);
    }

    /** The state of the download under key, with NotificationHub's flags; null for an unknown key. */
    public static PackageDownloadStatus getDownloadStatus(String key) {
        if (instance.downloader == null) {
            return null;
        }
        DownloadEntry record = instance.downloader.getEntry(key);
        if (record == null) {
            return null;
        }
        PackageDownloadStatus status = new PackageDownloadStatus();
        status.name = record.name;
        status.downloadFinished = record.finished;
        status.downloadFailed = record.failed;
        status.downloadFailedFromFileError = record.failedFromFileError;
        status.bytesDownloaded = (int) record.bytesDownloaded;
        return status;
    }

    // Input and video screens

    /** States of the input screens, polled by the engine: none open, one open, a result to take, closed without one. */
    public static final int INPUT_READY = 0;
    public static final int INPUT_PENDING = 1;
    public static final int INPUT_DONE = 2;
    public static final int INPUT_CANCELED = 3;

    private static final int KEYBOARD_INPUT_REQUEST = 101;
    private static final int DATE_INPUT_REQUEST = 102;
    private static final int LIST_INPUT_REQUEST = 103;

    private static int inputState = INPUT_READY;
    private static String inputText;
    private static int[] inputDate;
    private static String inputDateText;
    private static int inputPosition;

    public static void showKeyboardInput(String title, String value, String buttonText, int maxLength, boolean password) {
        Intent intent = new Intent(instance, KeyboardInputActivity.class);
        intent.putExtra(TextScrambler.translate("\uffd6\uffcb\uffd6\uffce\uffc7", '?', '\u0001'), title);
        intent.putExtra(TextScrambler.translate("\ufec6\ufec7\ufed5\ufec5", '\u00bf', '\u0001'), value);
        intent.putExtra(TextScrambler.translateRange("\u010e\u0100\u0109\u00ff\u011a\u010f\u0100\u0113\u010f", '\u0091', '*', '\u0003'), buttonText);
        intent.putExtra(TextScrambler.translate("\u00f3\u00e7\u00fe\u0105\u00ef\u00f4\u00f6\u00fb\u00fa\u0105\u00f9\u00ef\u0100\u00eb", '\u00a6', '\u0006'), maxLength);
        intent.putExtra(TextScrambler.translateRange("\u00d5\u00df\u00eb\u00dc\u00cd\u00df\u00df\u00e3\u00db\u00de\u00d0", '\u0014', '\u00a0', '\u0002'), password);
        openInput(intent, KEYBOARD_INPUT_REQUEST);
    }

    /** Day, one-based month and year; all zero opens on today. */
    public static void showDateInput(String title, String buttonText, int day, int month, int year) {
        Intent intent = new Intent(instance, DatePickerInputActivity.class);
        intent.putExtra(TextScrambler.translateRange("", '\u00ad', 'b', '\u0003'), title);
        intent.putExtra(TextScrambler.translate("", '\r', '\u0001'), buttonText);
        intent.putExtra(TextScrambler.translate("", '\u00e6', '\u0001'), new int[] {day, month, year});
        openInput(intent, DATE_INPUT_REQUEST);
    }

    public static void showListInput(String[] items) {
        Intent intent = new Intent(instance, ScrollListInputActivity.class);
        intent.putExtra(TextScrambler.translate("hXgdaatdei^dch", '\u0007', '\0'), items);
        openInput(intent, LIST_INPUT_REQUEST);
    }

    public static void playVideo(String path) {
        Intent intent = new Intent(instance, VideoPlayerActivity.class);
        intent.putExtra(TextScrambler.translateRange("\uFEC2\uFEBF\uFEB9", '\u00fd', '\u0096', '\u0001'), path);
        instance.startActivity(intent);
    }

    public static int getInputState() {
        return inputState;
    }

    public static String getInputText() {
        return inputText;
    }

    /** Day, one-based month and year. */
    public static int[] getInputDate() {
        return inputDate;
    }

    public static String getInputDateText() {
        return inputDateText;
    }

    public static int getInputPosition() {
        return inputPosition;
    }

    private static void openInput(Intent intent, int requestCode) {
        inputState = INPUT_PENDING;
        instance.startActivityForResult(intent, requestCode);
    }

    /** Holds an input screen's result for the engine; each reads its screen's keys. */
    private void takeInputResult(int requestCode, int resultCode, Intent data) {
        if (requestCode < KEYBOARD_INPUT_REQUEST || requestCode > LIST_INPUT_REQUEST) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            inputState = INPUT_CANCELED;
            return;
        }
        if (requestCode == KEYBOARD_INPUT_REQUEST) {
            inputText = data.getStringExtra(TextScrambler.translate("\u0109\u0112\u0118\u0109\u0116\u0109\u0108\u0123\u0118\u0109\u011c\u0118", 'b', '\u0005'));
            inputDate = data.getIntArrayExtra(TextScrambler.translate("\u00f5\u00fe\u00e4\u00f5\u00e2\u00f5\u00f4\u00ef\u00f4\u00f1\u00e4\u00f5", '\u00b0', '\u0002'));
            inputDateText = data.getStringExtra(TextScrambler.translate("83)8/89\"9<)8\".)/43:", '}', '\u0002'));
        } else if (requestCode == DATE_INPUT_REQUEST) {
            inputDate = data.getIntArrayExtra(TextScrambler.translate("", 'i', '\u0004'));
            inputDateText = data.getStringExtra(TextScrambler.translate("", '\u00c3', '\0'));
        } else {
            inputPosition = data.getIntExtra(TextScrambler.translate("$/5$3$%>-(25>(/%$9", 'a', '\u0002'), -1);
        }
        inputState = INPUT_DONE;
    }

    // Ads, advertising id, crash reporting

    /** The advertising id, read off the main thread by AdIdFetcher; "" while there is none. */
    public static String adId = "";
    /** Whether the user limits ad tracking; true until an advertising id is read. */
    public static boolean limitAdTracking = true;

    public AdContainer adBanner;
    /** The popup that holds the banner: the engine draws on the whole window. */
    public PopupWindow bannerPopup;
    private MoPubInterstitial interstitial;

    public void setTrackingFlag(boolean limited) {
        limitAdTracking = limited;
    }

    public static MoPubInterstitial getInterstitial(InfinityNativeActivity activity) {
        return activity.interstitial;
    }

    public static MoPubInterstitial setInterstitial(InfinityNativeActivity activity, MoPubInterstitial ad) {
        activity.interstitial = ad;
        return ad;
    }

    public static void logInterstitialLoad(InfinityNativeActivity activity) {
        Log.i(TAG, "loading an interstitial");
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial ad) {
        ad.show();
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode errorCode) {
        Log.i(TAG, "no interstitial: " + errorCode);
    }

    public static void showBanner(final String adUnitId) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                instance.showAdBanner(adUnitId);
            }
        });
    }

    public static void hideBanner() {
        if (instance.bannerPopup == null) {
            return;
        }
        instance.runOnUiThread(new DismissRunnable(instance));
    }

    public static void loadInterstitial(String adUnitId) {
        instance.runOnUiThread(new InterstitialLoader(instance, adUnitId));
    }

    private void showAdBanner(String adUnitId) {
        if (bannerPopup != null) {
            bannerPopup.dismiss();
        }
        adBanner.adView = new MoPubView(this);
        adBanner.adView.setAdUnitId(adUnitId);
        adBanner.adLayout = new RelativeLayout(this);
        adBanner.adLayout.addView(adBanner.adView);
        bannerPopup = new PopupWindow(adBanner.adLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        adBanner.adView.loadAd();
    }

    // Local notifications

    /** Binds ScheduleService while the activity lives; it sets the notification alarms. */
    private final ScheduleClient scheduleClient = new ScheduleClient(this);

    /** Schedules a local notification for the given time, in milliseconds since the epoch. */
    public static void scheduleNotification(long timeMillis, String message, String title, int id) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        instance.scheduleClient.postSchedule(calendar, message, title, id);
    }

    // Analytics and its session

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
        sessionExpireMs = Integer.valueOf(CTOUtils.parseConfigPlistFile(this).get(CTOConstants.PLIST_CONFIG_PROP_SESSION_EXP_TIME_MS));
    }

    /** The session idles from here; it ends here unless the app comes back before it expires. */
    private void pauseSession() {
        sessionPauseTimestamp = System.currentTimeMillis();
        sessionPauseElapsed = SystemClock.elapsedRealtime();
    }

    public void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static boolean isAppStarted(InfinityNativeActivity activity) {
        return activity.appStarted;
    }

    public static boolean setAppStarted(InfinityNativeActivity activity, boolean started) {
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
