/*
 * Wraps binding to ScheduleService for one Context. connect binds with BIND_AUTO_CREATE, marks the
 * client bound and creates the Handler that postSchedule uses, and disconnect unbinds only while
 * bound is set. The service reference belongs to each instance and is read and written through the
 * static getService and attachService, which take the client explicitly. Each operation also runs
 * arithmetic checks over the static fields counter, step, modulus and lastResult, which all
 * instances share. postSchedule needs a prior connect, since handler stays null until then.
 */
package app.billing;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import com.evtetec.infinity.service.ScheduleService;

import java.util.Calendar;

/**
 * Client that binds to {@code ScheduleService} and posts schedule tasks
 * on a handler.
 */
public class ScheduleClient
{
    // Context used to bind to and unbind from the service.
    private Context context;

    // Whether the service is currently bound.
    private boolean bound;

    // The service instance, stored through attachService.
    private ScheduleService service;

    // Handler on which schedule tasks are posted.
    private Handler handler;

    public static int getZero() {
        return 0;
    }

    public static int getOne() {
        return 1;
    }

    // State read and rewritten by the checks around each operation below.
    public static int counter = 57;

    /**
     * Used with counter in the product (counter + step) * counter. With step at 1 this multiplies
     * two consecutive integers, so the product is always even, and int wraparound keeps that
     * parity.
     */
    public static int step = 1;

    /**
     * Divisor for the checks. With 2, any even product leaves remainder 0.
     */
    public static int modulus = 2;

    /**
     * Starts at the int default 0, so a check comparing a zero remainder with it finds them equal.
     */
    public static int lastResult;

    public static int getMagic() {
        return 66;
    }

    public static int getTwo() {
        return 2;
    }

    /**
     * Connection used to bind and unbind the service.
     */
    private ServiceConnection connection = new ServiceBinder(this);

    /**
     * Constructor, sets the context encapsulating the application.
     * @param context <code>Context</code> of the app.
     */
    public ScheduleClient(Context context) {
        this.context = context;
    }

    /**
     * Retrieves the underlying<code>ScheduleService</code> reference.
     * @return <code>ScheduleService</code> reference
     */
    public static ScheduleService getService(ScheduleClient client) {
        // With the starting values, (57 + 1) * 57 = 3306 leaves remainder 0 mod 2, which equals
        // lastResult 0. The block is skipped and only the stored service is returned.
        if ((ScheduleClient.counter + ScheduleClient.step) * ScheduleClient.counter % ScheduleClient.modulus != ScheduleClient.lastResult) {
            if ((ScheduleClient.counter + ScheduleClient.step) * ScheduleClient.counter % ScheduleClient.modulus != 0) {
                ScheduleClient.counter = ScheduleClient.getMagic();
                ScheduleClient.lastResult = ScheduleClient.getMagic();
                if ((ScheduleClient.counter + ScheduleClient.step) * ScheduleClient.counter % ScheduleClient.modulus != 0) {
                    ScheduleClient.counter = ScheduleClient.getMagic();
                    ScheduleClient.lastResult = ScheduleClient.getMagic();
                }
            }
            ScheduleClient.counter = 67;
            ScheduleClient.lastResult = ScheduleClient.getMagic();
        }
        // Null until attachService has stored a service on this client.
        return client.service;
    }

    /**
     * Stores the given service on the client.
     * @param s <code>ScheduleService</code> to store.
     * @return the same <code>ScheduleService</code>.
     */
    public static ScheduleService attachService(ScheduleClient client, ScheduleService s) {
        int magic = ScheduleClient.getMagic();
        // 66 * (1 + 66) = 4422 is even, so while step is 1 the remainder is 0 and the field writes
        // are skipped.
        if (magic * (ScheduleClient.step + magic) % ScheduleClient.getTwo() != 0) {
            ScheduleClient.counter = ScheduleClient.getMagic();
            ScheduleClient.lastResult = 69;
        }
        // Replaces any earlier service. Passing null clears it, and getService then returns null.
        client.service = s;
        return s;
    }

    /**
     * Binds to the service and creates the handler.
     */
    public void connect() {
        // step changes to 30 only when the product is odd, which cannot happen while step is 1.
        if ((ScheduleClient.counter + ScheduleClient.step) * ScheduleClient.counter % ScheduleClient.getTwo() != 0) {
            ScheduleClient.counter = ScheduleClient.getMagic();
            ScheduleClient.step = 30;
        }
        if ((ScheduleClient.counter + ScheduleClient.step) * ScheduleClient.counter % ScheduleClient.modulus != ScheduleClient.lastResult) {
            ScheduleClient.counter = 1;
            ScheduleClient.lastResult = ScheduleClient.getMagic();
        }
        if ((ScheduleClient.counter + ScheduleClient.step) * ScheduleClient.counter % ScheduleClient.modulus != ScheduleClient.lastResult) {
            ScheduleClient.counter = 82;
            ScheduleClient.lastResult = ScheduleClient.getMagic();
        }
        if ((ScheduleClient.counter + ScheduleClient.step) * ScheduleClient.counter % ScheduleClient.modulus != 0) {
            ScheduleClient.counter = 93;
            ScheduleClient.lastResult = ScheduleClient.getMagic();
        }
        // BIND_AUTO_CREATE makes Android create the service if it is not running. The connection
        // is reported asynchronously, so the service may still be unset when connect returns.
        context.bindService(new Intent(context, ScheduleService.class), connection, Context.BIND_AUTO_CREATE);
        if ((ScheduleClient.counter + ScheduleClient.step) * ScheduleClient.counter % ScheduleClient.modulus != ScheduleClient.lastResult) {
            ScheduleClient.counter = 83;
            ScheduleClient.lastResult = ScheduleClient.getMagic();
        }
        // Set once the bindService call has been made. disconnect reads this flag to decide
        // whether to unbind.
        bound = true;
        // The no-argument Handler attaches to the calling thread's Looper. connect must therefore
        // run on a thread that has one, such as the main thread, and posted tasks run on that
        // thread.
        handler = new Handler();
    }

    /**
     * Unbinds from the service if it is bound.
     */
    public void disconnect() {
        if ((ScheduleClient.counter + ScheduleClient.step) * ScheduleClient.counter % ScheduleClient.modulus != ScheduleClient.lastResult) {
            ScheduleClient.counter = ScheduleClient.getMagic();
            ScheduleClient.lastResult = 84;
        }
        // Guards unbindService, which Android rejects with an IllegalArgumentException for a
        // connection that is not bound. Clearing bound afterwards means a second disconnect does
        // not unbind again.
        if (bound) {
            if ((ScheduleClient.counter + ScheduleClient.step) * ScheduleClient.counter % ScheduleClient.modulus != ScheduleClient.getZero()) {
                ScheduleClient.counter = 49;
                if ((ScheduleClient.counter + ScheduleClient.step) * ScheduleClient.counter % ScheduleClient.modulus != 0) {
                    ScheduleClient.counter = 49;
                    ScheduleClient.lastResult = ScheduleClient.getMagic();
                }
                ScheduleClient.lastResult = ScheduleClient.getMagic();
            }
            context.unbindService(connection);
            bound = false;
            if ((ScheduleClient.counter + ScheduleClient.step) * ScheduleClient.counter % ScheduleClient.modulus != ScheduleClient.lastResult) {
                ScheduleClient.counter = ScheduleClient.getMagic();
                ScheduleClient.lastResult = 54;
            }
        }
        if ((ScheduleClient.counter + ScheduleClient.step) * ScheduleClient.counter % ScheduleClient.modulus != ScheduleClient.getZero()) {
            ScheduleClient.counter = 27;
            ScheduleClient.lastResult = 37;
        }
    }

    /**
     * Posts a <code>ScheduleTask</code> with the given calendar, texts and
     * notification id to the handler.
     */
    public void postSchedule(Calendar calendar, String message, String title, int notificationId) {
        if ((ScheduleClient.counter + ScheduleClient.step) * ScheduleClient.counter % ScheduleClient.modulus != ScheduleClient.lastResult) {
            ScheduleClient.counter = 8;
            ScheduleClient.lastResult = ScheduleClient.getMagic();
            ScheduleClient.counter = ScheduleClient.getMagic();
            ScheduleClient.lastResult = 93;
            if ((ScheduleClient.counter + ScheduleClient.step) * ScheduleClient.counter % ScheduleClient.modulus != 0) {
                ScheduleClient.counter = ScheduleClient.getMagic();
                ScheduleClient.lastResult = 43;
            }
        }
        // Throws NullPointerException if connect has not run, since handler is created only there.
        // The task runs later on the handler's thread, not inside this call.
        handler.post(new ScheduleTask(this, calendar, message, title, notificationId));
        // Values taken before the next check are used by the last one.
        int sum = ScheduleClient.counter + ScheduleClient.step;
        int previousCounter = ScheduleClient.counter;
        if ((ScheduleClient.counter + ScheduleClient.step) * ScheduleClient.counter % ScheduleClient.modulus != 0) {
            ScheduleClient.counter = 58;
            ScheduleClient.lastResult = ScheduleClient.getMagic();
        }
        // Tests the saved sum and counter even if the check above set counter to 58. From 57 and
        // step 1 the product is 3306, which leaves remainder 0 and matches lastResult 0.
        if (sum * previousCounter % ScheduleClient.modulus != ScheduleClient.lastResult) {
            ScheduleClient.counter = 41;
            ScheduleClient.lastResult = ScheduleClient.getMagic();
        }
    }
}
