/*
 * Tests the main activity's device jobs, from screen flags and immersive mode to ads, the
 * advertising id and crash reports. The tests call InfinityNativeActivity's static entry points
 * after ProgramStart has started the program. Checks on the window and the ads come after idle,
 * since they only hold once the main looper has run the queued work.
 */
package com.evtetec.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/** The main activity's device jobs, driven through the engine's statics from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    private static void idle() {
        // Runs every task queued on the main looper, so work the static calls handed to it is
        // done.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void keepsTheScreenOnAndOffAndStaysImmersive() {
        ActivityController<InfinityNativeActivity> controller = ProgramStart.start();
        InfinityNativeActivity activity = controller.get();
        // Masking with the three immersive flags ignores any other visibility bits the system
        // sets.
        int immersive = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        View decor = activity.getWindow().getDecorView();
        assertEquals(immersive, decor.getSystemUiVisibility() & immersive);

        InfinityNativeActivity.keepScreenOn(true);
        idle();
        int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        assertEquals(keepOn, activity.getWindow().getAttributes().flags & keepOn);
        InfinityNativeActivity.keepScreenOn(false);
        idle();
        assertEquals(0, activity.getWindow().getAttributes().flags & keepOn);

        // Clearing the flags and then regaining focus must bring immersive mode back.
        decor.setSystemUiVisibility(0);
        controller.windowFocusChanged(true);
        idle();
        assertEquals(immersive, decor.getSystemUiVisibility() & immersive);
    }

    @Test
    public void bannerShownThenDismissedAndInterstitialAnswered() {
        InfinityNativeActivity activity = ProgramStart.start().get();
        InfinityNativeActivity.showBanner("banner-unit");
        idle();
        assertTrue(activity.bannerPopup.isShowing());
        // A shown banner refreshes itself; hideBanner below turns both the popup and the refresh
        // off.
        assertTrue(activity.adBanner.adView.getAutorefreshEnabled());
        InfinityNativeActivity.hideBanner();
        idle();
        assertFalse(activity.bannerPopup.isShowing());
        assertFalse(activity.adBanner.adView.getAutorefreshEnabled());

        InfinityNativeActivity.loadInterstitial("interstitial-unit");
        idle();
        assertNotNull(InfinityNativeActivity.getInterstitial(activity));
        // The interstitial exists, but its load fails with NO_FILL, which the activity logs under
        // its class tag.
        assertTrue(ShadowLog.getLogsForTag("InfinityNativeActivity").stream()
                .anyMatch(item -> item.msg.equals("no interstitial: NO_FILL")));
    }

    /** Without Play services there is no id: adId stays "" and tracking stays limited. */
    @Test
    public void advertisingIdIsFetchedOffTheMainThread() throws InterruptedException {
        // adId is reset to null so the loop can tell when the fetch has written its result.
        InfinityNativeActivity.adId = null;
        InfinityNativeActivity.limitAdTracking = false;
        ProgramStart.start();
        // Polls up to 100 times 50 ms apart, about 5 s, letting the background fetch finish.
        for (int i = 0; i < 100 && InfinityNativeActivity.adId == null; i++) {
            Thread.sleep(50);
        }
        assertEquals("", InfinityNativeActivity.adId);
        assertTrue(InfinityNativeActivity.limitAdTracking);
    }

    /** CrashUploadPolicy lets crash reports go without asking: the one left by a crash is sent. */
    @Test
    public void crashReportsUploadWithoutAsking() throws Exception {
        // A .stacktrace file in the files directory stands for a crash report left behind; its
        // removal after the start is taken as the report having been sent.
        File report = new File(RuntimeEnvironment.getApplication().getFilesDir(), "1.stacktrace");
        assertTrue(report.createNewFile());
        ProgramStart.start();
        assertFalse(report.exists());
    }
}
