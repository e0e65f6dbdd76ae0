/*
 * Gives each binding client a ScheduleBinder over this service. setAlarm runs an AlarmTask with
 * the given time, message, title and id.
 */
package com.evtetec.infinity.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Calendar;

import app.billing.AlarmTask;
import app.billing.ScheduleBinder;

/** Bound by ScheduleClient; sets the alarms that start NotifyService. */
public class ScheduleService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new ScheduleBinder(this);
    }

    public void setAlarm(Calendar calendar, String message, String title, int id) {
        // run is called directly, so the task runs on the caller's thread.
        new AlarmTask(this, calendar, message, title, id).run();
    }
}
