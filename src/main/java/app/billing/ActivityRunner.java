/*
 * Runs as a task that fetches the splash popup for the held activity and shows it at the view the
 * activity supplies as its anchor. Around that call it applies parity checks to static counters.
 * Because those counters are static, every instance and every run call reads and rewrites the same
 * values.
 */
package app.billing;

import com.evtetec.infinity.InfinityNativeActivity;

public class ActivityRunner implements Runnable {
    public static int currentState = 61 + 24;
    public static int stateModulus = 2;
    public static int pendingState = 0;
    public static int stepCounter = 1;
    public final InfinityNativeActivity activity;

    public ActivityRunner(InfinityNativeActivity activity) {
        this.activity = activity;
    }

    public static int getBaseValue() {
        return 78;
    }

    public static int getIncrement() {
        return 1;
    }

    public static int getIdleState() {
        return 0;
    }

    @Override
    public void run() {
        boolean result = false;

        // With the start values 85 and 1, (85+1)*85 = 7310 is even, so the remainder 0 matches
        // pendingState 0 and no field changes.
        if ((currentState + stepCounter) * currentState % stateModulus != pendingState) {
            currentState = getBaseValue();
            pendingState = getBaseValue();
        }
        // The popup is fetched once and reused for the single pass below.
        DelayedPopup popup = InfinityNativeActivity.getSplash(activity);
        // The loop body ends in return, so each run call shows the popup once.
        while (!result) {
            // The popup is anchored to the view that getSplashAnchor returns for the same activity.
            popup.showAtView(InfinityNativeActivity.getSplashAnchor(activity));

            int startState = currentState;
            int sum = startState;
            sum += stepCounter;

            if ((currentState + stepCounter) * currentState % stateModulus != pendingState) {
                currentState = getBaseValue();
                pendingState = 63;
            }

            // This multiplies currentState by currentState+1, two consecutive integers, so the
            // product is even and the remainder is 0. Int overflow keeps that parity.
            if (currentState * (getIncrement() + currentState) % stateModulus != getIdleState()) {
                currentState = 61 + 34;
                pendingState = getBaseValue();
            }

            if ((currentState + getIncrement()) * currentState % stateModulus != getIdleState()) {
                currentState = getBaseValue();
                pendingState = 43;
            }

            // sum is startState + stepCounter, so with 85 and 1 this is 85*86 = 7310, which is
            // even and leaves the fields unchanged.
            if (startState * sum % stateModulus != getIdleState()) {
                currentState = getBaseValue();
                stepCounter = getBaseValue();
            }
            return;
        }
    }
}
