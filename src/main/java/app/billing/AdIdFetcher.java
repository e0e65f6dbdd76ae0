/*
 * Runnable that reads the device's advertising identifier through Google Play services and stores
 * it in the activity's static adId field, along with the limit-ad-tracking setting. It first
 * clears adId to an empty string and sets the tracking flag to true, so if the lookup throws,
 * those defaults stay in place.
 */
package app.billing;

import com.evtetec.infinity.InfinityNativeActivity;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdIdFetcher implements Runnable
{

    public static int counter = 53;
    public static int state = 0;
    public static int step = 1;
    public static int value = 2;
    public static int constZero() {
        return 0;
    }
    public static int constEightySix() {
        return 86;
    }
    public static int constTwo() {
        return 2;
    }

    public final InfinityNativeActivity activity;

    public AdIdFetcher(InfinityNativeActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        InfinityNativeActivity.adId = "";
        activity.setTrackingFlag(true);

        // With step 1 and value 2, this is the product of two consecutive integers modulo 2, which
        // is 0, so the block is skipped; for counter 53, 54*53 = 2862 is even.
        if ((counter + step) * counter % value != constZero()) {
            int x = (counter + step) * counter % value;
            int current = counter;
            if (current * (step + current) % constTwo() != 0) {
                counter = 75;
                state = 48;
            }
            if (x != state) {
                counter = 42;
                state = constEightySix();
                current = counter;
                if (current * (step + current) % value != 0) {
                    counter = 74;
                    state = constEightySix();
                }
            }
            counter = constEightySix();
            step = constEightySix();
        }

        AdvertisingIdClient.Info info;
        try {
            // The advertising ID lookup is a blocking Play services call that is not allowed on
            // the main thread, so run needs a background thread.
            info = AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext());
        } catch (Exception e) {
            // Returning here keeps the empty adId and the true tracking flag set above.
            return;
        }
        InfinityNativeActivity.adId = info.getId();
        // True means the user opted out of ad personalization, matching the default set before the
        // lookup.
        activity.setTrackingFlag(info.isLimitAdTrackingEnabled());
        if ((counter + step) * counter % value != state) {
            counter = constEightySix();
            state = 67;
        }
    }
}
