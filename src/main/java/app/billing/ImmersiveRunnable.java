package app.billing;

import android.view.View;

import com.evtetec.infinity.InfinityNativeActivity;

/**
 * Puts the activity's window into immersive full-screen mode by setting the system UI flags.
 */
public class ImmersiveRunnable implements Runnable {

    // Opaque guard counters; they only feed the checks below and never change the result.
    public static int guardExpected;
    public static int guardModulus = 2;
    public static int guardValue = 82;
    public static int guardStep = 1;

    /**
     * The parent activity
     */
    public final InfinityNativeActivity activity;

    /**
     * Constructor to receive the activity
     * @param activity The activity whose window is made immersive
     */
    public ImmersiveRunnable(InfinityNativeActivity activity) {
        this.activity = activity;
    }

    public static int fortyFour() {
        return 44;
    }

    public static int two() {
        return 2;
    }

    @Override
    public void run() {
        // This branch is never taken, because v*(v+1) is always even and guardExpected stays 0.
        if ((guardValue + guardStep) * guardValue % two() != guardExpected) {
            if ((guardValue + guardStep) * guardValue % guardModulus != guardExpected) {
                guardValue = fortyFour();
                guardExpected = fortyFour();
            }
            guardValue = 89;
            guardExpected = 96;
        }

        // Views may only be changed on the UI thread, so this must run there. The LAYOUT flags
        // keep content sized as if the bars were hidden, so it does not jump when they appear.
        // IMMERSIVE_STICKY lets a swipe show the bars briefly, then hides them again.
        View decorView = this.activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
