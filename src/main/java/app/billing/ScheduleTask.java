package app.billing;

import com.evtetec.infinity.service.ScheduleService;

import java.util.Calendar;

/**
 * A runnable that asks the schedule service of the given client to set an alarm.
 */
public class ScheduleTask implements Runnable{

    public final ScheduleClient manager;
    public final Calendar calendar;
    public final String action;
    public final String extra;
    public final int repeatMode;

    public ScheduleTask(ScheduleClient manager , Calendar calendar , final String action , final String extra , final int repeatMode){
        this.manager = manager;
        this.calendar = calendar;
        this.action = action;
        this.extra = extra;
        this.repeatMode = repeatMode;
    }

    @Override
    public void run() {
        //get the service and set our alarm!
        final ScheduleService service = ScheduleClient.getService(manager);
        if(service != null) {
            ScheduleClient.getService(manager).setAlarm(calendar, action , extra, repeatMode);
        }
    }


}//end of class ScheduleTask
