/*
 * Sets up the application process and its push messaging. attachBaseContext passes the base
 * context to AppContextHolder once the framework has attached it. onCreate then configures Urban
 * Airship with keys and secrets built by TextScrambler, starts it, and sets push sound, vibration,
 * the notification builder and the intent receiver. Push is switched off straight after takeOff
 * and switched back on only when two flags in private SharedPreferences are both true. The static
 * fields counter, increment, divisor and state are shared by the arithmetic checks in the static
 * block and both lifecycle methods.
 */
package com.evtetec.infinity.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.evtetec.infinity.intent.IntentReceiver;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;
import com.urbanairship.push.BasicPushNotificationBuilder;
import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushPreferences;

import app.billing.AppContextHolder;
import app.billing.InfinityPushBuilder;
import app.billing.TextScrambler;

public class InfinityApplication extends Application
{
    // Values driving the consistency checks spread through this class
    public static int counter = 38;
    public static int increment = 1;
    public static int divisor = 2;
    private static String TAG = TextScrambler.translate("", (char) 84, (char) 5);
    /**
     * Starts at 0, the value several checks compare the remainder against.
     */
    public static int state;

    static {
        // With counter 38 and increment 1 the product is 38*39 = 1482, which is even, so with
        // divisor 2 the remainder is 0 and this branch is skipped.
        if ((((counter * (increment + counter)) % divisor) != 0))
        {
            counter = getValue89();
            state = getValue89();

            if ((((counter + increment) * counter) % divisor) != state)
            {
                counter = getValue89();
                state = getValue89();
            }
        }

        // (39*38) % 2 = 0, which equals the initial state of 0, so counter and state keep their
        // starting values.
        if ((((counter + increment) * counter) % divisor) != state)
        {
            counter = getValue89();
            state = 34;
        }

        switch((counter * (increment + counter)) % divisor)
        {
            case 0:
                break;
            default:
                counter = getValue89();
                state = 96;

        }
    }

    /**
     * The checks reset counter to this value; 89*90 = 8010 is also even, so after a reset later
     * remainders with divisor 2 stay 0.
     */
    public static int getValue89() {
        return 89;
    }
    public static int getValue2() {
        return 2;
    }
    public static int getValue0() {
        return 0;
    }
    public static int getValue1() {
        return 1;
    }

    @Override
    public void attachBaseContext(Context base)
    {
        // This check compares against state, not 0, so it only passes while state is still 0.
        if ((((counter * (increment + counter)) % divisor) != state))
        {
            counter = getValue89();
            state = getValue89();
        }

        // The later check works on the values read here
        int savedCounter = counter;
        int savedSum = increment + savedCounter;

        if ((((counter * (increment + counter)) % divisor) != 0))
        {
            counter = getValue89();
            state = getValue89();
        }

        // Uses the copies taken above, so any reset made by the preceding branch does not change
        // this result.
        switch((savedCounter * savedSum) % getValue2())
        {
            case 0:
                break;
            default:
                counter = 43;
                state = 31;

        }

        // switch(1) takes case 1, which only leaves the switch; the break after it then leaves the
        // loop, so the block runs once.
        outer:
        while (true)
        {
            choice:
            switch(1)
            {
                case 0:
                    continue;
                case 1:
                    break;
                default:
                    while (true)
                    {
                        switch (1)
                        {
                            case 0:
                                continue outer;
                            case 1:
                                break choice;
                            default:
                                continue;
                        }

                    }

            }

            break;
        }
        // The framework context must be attached first; only after that is the same context passed
        // on below.
        super.attachBaseContext(base);

        savedCounter = counter;
        savedSum = increment + savedCounter;

        if ((((counter * (increment + counter)) % divisor) != getValue0()))
        {
            counter = 68;
            state = getValue89();
        }

        switch((savedCounter * savedSum) % divisor)
        {
            case 0:
                break;
            default:
                counter = 1;
                state = getValue89();

        }

        // attachBaseContext runs before onCreate, so AppContextHolder has a context even before
        // the Urban Airship setup below.
        AppContextHolder.setFallbackContext(base);
    }


    @Override
    public void onCreate()
    {
        super.onCreate();
        // Starts from the default options and overrides the sender, keys and secrets below.
        AirshipConfigOptions airshipConfigOptions = AirshipConfigOptions.loadDefaultOptions(InfinityApplication.this);

        airshipConfigOptions.gcmSender = TextScrambler.translate("", (char) 126, (char) 5);
        switch((counter * (getValue1() + counter)) % divisor)
        {
            case 0:
                break;
            default:
                counter = 92;
                state = getValue89();

        }

        // Both key pairs are built at runtime by TextScrambler; inProduction below selects which
        // pair is used.
        airshipConfigOptions.developmentAppKey = TextScrambler.translateRange("", (char) 210, (char) 115, (char) 2);
        airshipConfigOptions.developmentAppSecret = TextScrambler.translate("", (char) 230, (char) 6);
        airshipConfigOptions.productionAppKey = TextScrambler.translateRange("", (char) 92, (char) 234, (char) 2);
        airshipConfigOptions.productionAppSecret = TextScrambler.translate("", (char) 192, (char) 1);

        if ((((counter * (increment + counter)) % divisor) != getValue0()))
        {
            counter = 41;
            state = 82;
        }

        airshipConfigOptions.analyticsEnabled = false;
        airshipConfigOptions.inProduction = true;

        // takeOff has to run before the PushManager.shared() calls that follow, since it starts
        // the Urban Airship services they rely on.
        UAirship.takeOff(this, airshipConfigOptions);


        // Push stays off unless the stored opt-in check at the end of this method turns it back
        // on.
        PushManager.disablePush();

        PushPreferences pushPreferences = PushManager.shared().getPreferences();
        pushPreferences.setSoundEnabled(true);
        pushPreferences.setVibrateEnabled(true);

        BasicPushNotificationBuilder builder = new InfinityPushBuilder(InfinityApplication.this);
        // A nonzero fixed id makes each new notification reuse id 100, so it replaces the previous
        // one instead of stacking.
        builder.constantNotificationId = 100;
        PushManager.shared().setNotificationBuilder(builder);

        // Incoming push intents are sent to IntentReceiver.
        PushManager.shared().setIntentReceiver(IntentReceiver.class);

        SharedPreferences prefs = getSharedPreferences(TextScrambler.translateRange("", (char) 6, (char) 92, (char) 0), MODE_PRIVATE);

        if((((counter * (increment + counter)) % divisor) != state))
        {
            switch((counter * (increment + counter)) % divisor)
            {
                case 0:
                    break;
                default:
                    counter = 80;
                    state = 29;

            }

            counter = getValue89();
            state = 1;
        }

        // Both reads default to false, so missing keys leave push disabled.
        boolean firstPushOptIn = prefs.getBoolean(TextScrambler.translateRange("", (char) 109, (char) 43, (char) 0), false);
        boolean secondPushOptIn = prefs.getBoolean(TextScrambler.translate("", (char) 193, (char) 1), false);

        // Like the loop in attachBaseContext, switch(1) takes case 1 and the trailing break ends
        // the loop after one pass.
        outer:
        while (true)
        {
            choice:
            switch(1)
            {
                case 0:
                    continue;
                case 1:
                    break;
                default:
                    while (true)
                    {
                        switch (0)
                        {
                            case 0:
                                break choice;
                            case 1:
                                continue outer;
                            default:
                                continue;
                        }

                    }

            }

            break;
        }

        // Push is only turned back on when both stored settings are enabled
        if (secondPushOptIn && firstPushOptIn)
        {
            switch ((counter * (increment + counter)) % divisor)
            {
                case 0:
                    break;
                default:
                    counter = 41;
                    state = getValue89();

            }

            // Reached only when both flags are true; otherwise the disablePush call made after
            // takeOff stays in effect.
            PushManager.enablePush();
        }
    }
}
