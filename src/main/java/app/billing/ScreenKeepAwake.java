/*
 * Runnable that turns the keep-screen-on flag of the activity's window on or off, depending on the
 * boolean given at construction. The static counters are rewritten only by the checks at the start
 * of run, and they play no part in which flag call is made.
 */
package app.billing;

import android.view.Window;
import android.view.WindowManager;

import com.evtetec.infinity.InfinityNativeActivity;

public class ScreenKeepAwake implements Runnable
{

    public final InfinityNativeActivity activity;
    public static int step = 1;
    public static int state = 0;
    public static int value = 2;
    public static int counter = 76;
    public static int constOne() {
        return 1;
    }
    public static int constTwo() {
        return 2;
    }
    public static int constThreeFive() {
        return 35;
    }

    private boolean keepScreenOn;

    public ScreenKeepAwake(InfinityNativeActivity activity, boolean keepScreenOn)
    {
        super();
        this.activity = activity;
        this.keepScreenOn = keepScreenOn;
    }

    @Override
    public void run()
    {
        // With step 1, counter*(counter+1) is always even, so modulo 2 it is 0 and this block is
        // skipped; for counter 76, 76*77 = 5852.
        if (counter * (step + counter) % constTwo() != 0) {
            int current = counter;
            if ((current + constOne()) * counter % value != state) {
                counter = constThreeFive();
                state = 11;
            }
            counter = constThreeFive();
            state = 63;
        }
        if (keepScreenOn) {
            Window window = activity.getWindow();
            if ((constThreeFive() + step) * constThreeFive() % value != state) {
                state = 20;
            }
            // FLAG_KEEP_SCREEN_ON keeps the display from sleeping only while this window is
            // visible.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            // Clearing the flag hands the screen timeout back to the system.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
