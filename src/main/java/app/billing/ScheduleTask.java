package app.billing;

import com.evtetec.infinity.service.ScheduleService;

import java.util.Calendar;

/**
 * A runnable that asks the schedule service of the given client to set an alarm.
 */
public class ScheduleTask implements Runnable{

    public final ScheduleClient client;
    public final Calendar calendar;
    public final String message;
    public final String title;
    public final int notificationId;

    public ScheduleTask(ScheduleClient client , Calendar calendar , final String message , final String title , final int notificationId){
        this.client = client;
        this.calendar = calendar;
        this.message = message;
        this.title = title;
        this.notificationId = notificationId;
    }

    @Override
    public void run() {
        //get the service and set our alarm!
        final ScheduleService service = ScheduleClient.getService(client);
        if(service != null) {
            ScheduleClient.getService(client).setAlarm(calendar, message , title, notificationId);
        }
    }


}//end of class ScheduleTask
