package com.evtetec.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evtetec.infinity.service.NotifyService;
import com.urbanairship.push.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.billing.AlarmTask;
import app.billing.TextScrambler;

/** Local notifications and push, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Runs the posted ScheduleTask; it stops where AlarmTask meets the hidden alarm service name. */
    private PendingIntent schedule(int id, String message) {
        InfinityNativeActivity.scheduleNotification(System.currentTimeMillis() + 60000, message, "title", id);
        NullPointerException stop = assertThrows(NullPointerException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        assertEquals(AlarmTask.class.getName(), stop.getStackTrace()[0].getClassName());
        PendingIntent alarm = PendingIntent.getService(app, id, new Intent(app, NotifyService.class), PendingIntent.FLAG_NO_CREATE);
        assertNotNull("NotifyService's intent for request code " + id, alarm);
        return alarm;
    }

    @Test
    public void schedulingReachesTheAlarmAndNotifyServiceShowsNothing() {
        ProgramStart.start();
        PendingIntent alarm = schedule(7, "message");
        // the four extras share one hidden key: only the request code is left
        Intent fired = shadowOf(alarm).getSavedIntent();
        assertEquals(1, fired.getExtras().size());
        assertEquals(7, fired.getIntExtra(TextScrambler.translateCompact("", 'p', '\u0002'), 0));

        NotifyService service = Robolectric.buildService(NotifyService.class, fired).create().get();
        assertEquals(2, service.onStartCommand(fired, 0, 1));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void aSecondScheduleWithTheSameCodeMeetsTheFirstOnesPendingIntent() {
        ProgramStart.start();
        PendingIntent first = schedule(7, "first");
        assertEquals(first, schedule(7, "second"));
        assertNotEquals(first, schedule(8, "other"));
    }

    @Test
    public void anOpenedPushStartsTheProgram() throws Exception {
        ProgramStart.start();
        PushManager.shared().deliverPush("alert", Collections.emptyMap());
        assertTrue("push is off until opted in", shadowOf(notifications).getAllNotifications().isEmpty());

        // opted in under the application's own (hidden) file and keys, then the next start
        app.getSharedPreferences(TextScrambler.translateRange("", (char) 6, (char) 92, (char) 0), 0).edit()
                .putBoolean(TextScrambler.translateRange("", (char) 109, (char) 43, (char) 0), true)
                .putBoolean(TextScrambler.translate("", (char) 193, (char) 1), true).commit();
        app.onCreate();
        PushManager.shared().deliverPush("alert", Collections.emptyMap());
        Notification push = shadowOf(notifications).getNotification(100);
        assertEquals(R.drawable.ic_stat_notify, push.icon);

        shadowOf(app).clearNextStartedActivities();
        push.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(InfinityNativeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
