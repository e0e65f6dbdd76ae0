/*
 * Stand-in for the Urban Airship push SDK (not served): keeps whether push is on, the push
 * settings, the notification builder and the receiver class the application registers. A push the
 * push service delivers while push is on is built by the registered builder and posted; opening it
 * broadcasts ACTION_NOTIFICATION_OPENED to the registered receiver.
 */
package com.urbanairship.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.urbanairship.UAirship;

import java.util.Map;

public class PushManager {
    public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.NOTIFICATION_OPENED";

    private static final PushManager SHARED = new PushManager();
    private static boolean pushEnabled;

    private final PushPreferences preferences = new PushPreferences();
    private BasicPushNotificationBuilder notificationBuilder = new BasicPushNotificationBuilder();
    private Class<? extends BroadcastReceiver> intentReceiver;

    public static PushManager shared() {
        return SHARED;
    }

    public static void enablePush() {
        pushEnabled = true;
    }

    public static void disablePush() {
        pushEnabled = false;
    }

    public PushPreferences getPreferences() {
        return preferences;
    }

    public void setNotificationBuilder(BasicPushNotificationBuilder builder) {
        notificationBuilder = builder;
    }

    public void setIntentReceiver(Class<? extends BroadcastReceiver> receiver) {
        intentReceiver = receiver;
    }

    /** A push arriving from the push service: shown only while push is on. */
    public void deliverPush(String alert, Map<String, String> extras) {
        if (!pushEnabled) {
            return;
        }
        Context context = UAirship.shared().getApplicationContext();
        Notification notification = notificationBuilder.buildNotification(alert, extras);
        Intent opened = new Intent(ACTION_NOTIFICATION_OPENED).setClass(context, intentReceiver);
        notification.contentIntent = PendingIntent.getBroadcast(context, 0, opened, PendingIntent.FLAG_UPDATE_CURRENT);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(notificationBuilder.constantNotificationId, notification);
    }
}
