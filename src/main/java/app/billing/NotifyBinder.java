/*
 * Wraps a NotifyService in an Android Binder so that code bound to it can reach the service object
 * through getService. Static guard fields set in the static block are tested on each getService
 * call and rewritten only when a parity check fails.
 */
package app.billing;

import android.os.Binder;

import com.evtetec.infinity.service.NotifyService;

public class NotifyBinder extends Binder
{
    public static int guardValue;
    public static int guardIncrement;
    public static int guardModulus;
    public static int guardExpected;
    /**
     * Set once in the constructor, so each getService call returns the same instance passed in.
     */
    public final NotifyService service;

    static 
    {
        guardValue = 91;
        guardIncrement = 1;
        guardModulus = 2;
        guardExpected = 0;
    }

    public NotifyBinder(NotifyService service)
    {
        this.service = service;
    }

    public static int nextGuardValue()
    {
        return 22;
    }

    public static int guardStep()
    {
        return 1;
    }

    public NotifyService getService()
    {
        // Guard check that only updates the static counters; it does not affect the returned service
        if ((guardValue + guardStep()) * guardValue % guardModulus != guardExpected)
        {
            // With the starting values, (91 + 1) * 91 % 2 is 0, which equals guardExpected, so
            // this block is skipped.
            try
            {
                guardValue = nextGuardValue();
                guardExpected = nextGuardValue();
            }
            catch (Exception exception)
            {
                throw exception;
            }
        }
        try
        {
            return service;
        }
        catch (Exception exception1)
        {
            throw exception1;
        }
    }
}
