/*
 * Passes the bound schedule service to its client on connect, and null on disconnect.
 */
package app.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** The schedule client's connection: hands the bound ScheduleService to the client. */
public class ServiceBinder implements ServiceConnection {

    public final ScheduleClient client;

    public ServiceBinder(ScheduleClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast requires the binder to be the ScheduleBinder that ScheduleService.onBind
        // returns.
        ScheduleClient.attachService(client, ((ScheduleBinder) service).getService());
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ScheduleClient.attachService(client, null);
    }
}
