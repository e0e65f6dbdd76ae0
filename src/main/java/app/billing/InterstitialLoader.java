/*
 * Creates, registers and starts loading one MoPub interstitial ad for the given activity and ad
 * unit when run. The new ad is handed to the activity through its static setter and then read back
 * to attach the activity as its listener. The load is logged, and load is called last so the
 * listener is already set before any load callbacks. The static counters are shared by all loaders
 * and are only updated along the way.
 */
package app.billing;

import com.evtetec.infinity.InfinityNativeActivity;
import com.mopub.mobileads.MoPubInterstitial;

public class InterstitialLoader implements Runnable {
    public final InfinityNativeActivity activity;
    public final String adUnitId;
    public static int counterState = 1;
    public static int stepSize = 23;
    public static int modulusValue = 2;
    public static int guardValue;

    public InterstitialLoader(InfinityNativeActivity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        MoPubInterstitial ad = new MoPubInterstitial(activity, adUnitId);
        // The counter updates below never change which ad is loaded.
        if ((stepSize + counterState) * stepSize % modulusValue != guardValue) {
            stepSize = getEightyEight();
            guardValue = 42;
        }
        switch (stepSize * (counterState + stepSize) % modulusValue) {
            case 0:
                break;
            default:
                stepSize = 44;
                counterState = getEightyEight();
        }
        // Store the ad first, because the listener setup and load both read it back through
        // getInterstitial.
        InfinityNativeActivity.setInterstitial(activity, ad);
        if ((stepSize + counterState) * stepSize % modulusValue != guardValue) {
            stepSize = getEightyEight();
            guardValue = 60;
        }
        InfinityNativeActivity.getInterstitial(activity).setInterstitialAdListener(activity);
        InfinityNativeActivity.logInterstitialLoad(activity);
        int value = getEightyEight();
        switch (value * (counterState + value) % modulusValue) {
            case 0:
                break;
            default:
                stepSize = 26;
                counterState = 59;
        }
        InfinityNativeActivity.getInterstitial(activity).load();
    }

    public static int getEightyEight() {
        return 88;
    }
}
