/*
 * Runnable that, when run, turns off autorefresh on the activity's banner ad view and then
 * dismisses the activity's banner popup.
 */
package app.billing;

import com.evtetec.infinity.InfinityNativeActivity;

public class DismissRunnable implements Runnable {

    /**
     * Activity whose adBanner and bannerPopup fields are read on each run.
     */
    public final InfinityNativeActivity activity;

    public DismissRunnable(InfinityNativeActivity activity) {
        this.activity = activity;
    }

    /**
     * Turns off banner autorefresh, then dismisses the banner popup.
     */
    public void run() {
        activity.adBanner.adView.setAutorefreshEnabled(false);

        activity.bannerPopup.dismiss();

    }

}
