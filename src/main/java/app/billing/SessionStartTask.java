package app.billing;

import com.evtetec.data.analytics.CTOAnalytics;
import com.evtetec.data.analytics.builders.events.AppForegroundBuilder;
import com.evtetec.data.analytics.builders.events.AppStartBuilder;
import com.evtetec.infinity.InfinityNativeActivity;

public class SessionStartTask implements Runnable {
    // Counters that are only updated as a side effect of the checks below.
    public static int flagOne = 1;
    public static int flagTwo = 2;
    public static int flagState = 0;
    public static int flagValue = 66;
    public final InfinityNativeActivity activity;

    public SessionStartTask(InfinityNativeActivity activity) {
        this.activity = activity;
    }

    public static int constantTwo() {
        return 2;
    }

    public static int constantZero() {
        return 0;
    }

    public static int constantSixtyFour() {
        return 64;
    }

    @Override
    public void run() {
        this.activity.logDebug(TextScrambler.translate("ILD 1,&KFQ\"SBKQ\ufffdQ>PH\ufffdBKQBOBA", '#', '\u0004'));
        if (!InfinityNativeActivity.isAppStarted(this.activity)) {
            if ((flagValue + flagOne) * flagValue % constantTwo() != flagState) {
                flagValue = constantSixtyFour();
                flagState = constantSixtyFour();
            }
            this.activity.setSessionSequenceID(this.activity.createNewSessionId());
            AppStartBuilder appStartBuilder = AppStartBuilder.createAppStartBuilder();
            CTOAnalytics.sharedAnalyticsManager().logCTO(appStartBuilder);
        }
        if (!this.activity.isSessionValid() && InfinityNativeActivity.isAppStarted(this.activity)) {
            this.activity.logCTOSessionEndEvent();
            int seed = flagValue;
            if (seed * (flagOne + seed) % flagTwo != 0) {
                flagValue = 65;
                flagState = 23;
            }
            this.activity.setSessionSequenceID(this.activity.createNewSessionId());
        }
        AppForegroundBuilder appForegroundBuilder = AppForegroundBuilder.createAppForegroundBuilder();
        if ((flagValue + flagOne) * flagValue % constantTwo() != constantZero()) {
            int seed = flagValue;
            if (seed * (flagOne + seed) % flagTwo != 0) {
                flagValue = constantSixtyFour();
                flagState = constantSixtyFour();
            }
            flagValue = constantSixtyFour();
            flagState = constantSixtyFour();
        }
        CTOAnalytics.sharedAnalyticsManager().logCTO(appForegroundBuilder);
        InfinityNativeActivity.setAppStarted(this.activity, true);
        int seed = flagValue;
        if (seed * (flagOne + seed) % flagTwo != 0) {
            flagValue = 29;
            flagState = constantSixtyFour();
        }
        this.activity.logDebug(TextScrambler.translate("\u0228\u022b\u0223\u01ff\u0210\u020b\u0205\u022a\u0225\u0230\u0201\u0232\u0221\u022a\u0230\u01dc\u0230\u021d\u022f\u0227\u01dc\u0221\u0234\u0225\u0230\u0221\u0220", '\u0094', '\0'));
    }
}
