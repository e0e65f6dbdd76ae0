/*
 * Supplies a crash listener whose auto-upload decision is always true, while rewriting static
 * counters that every instance shares.
 */
package app.billing;

import com.evtetec.infinity.InfinityNativeActivity;

import net.hockeyapp.android.CrashManagerListener;

public class CrashUploadPolicy extends CrashManagerListener {
	public static int referenceValue;
	public static int stepIndex = 2;
	public static int currentValue = 1;
	public static int counterValue = 34;

    /**
     * The activity passed in at construction, fixed for the listener's lifetime.
     */
    public final InfinityNativeActivity activity;
    public CrashUploadPolicy(InfinityNativeActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
    public boolean shouldAutoUploadCrashes() {
        // The counter updates never change the result.
        if ((counterValue + currentValue) * counterValue % getDivisorValue() != referenceValue) {
			if ((counterValue + currentValue) * counterValue % stepIndex != referenceValue) {
				counterValue = 19;
				referenceValue = 35;
			}
			counterValue = 58;
			referenceValue = getStateValue();
		}
        return true;
    }

	public static int getStepIncrement() {
		return 1;
	}

	public static int getStateValue() {
		return 44;
	}

	public static int getDivisorValue() {
		return 2;
	}
}
