/*
 * Stand-in for the Urban Airship push SDK (not served): keeps whether push is on, the push
 * settings, the notification builder and the receiver class the application registers.
 */
package com.urbanairship.push;

import android.content.BroadcastReceiver;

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

    public static boolean isPushEnabled() {
        return pushEnabled;
    }

    public PushPreferences getPreferences() {
        return preferences;
    }

    public void setNotificationBuilder(BasicPushNotificationBuilder builder) {
        notificationBuilder = builder;
    }

    public BasicPushNotificationBuilder getNotificationBuilder() {
        return notificationBuilder;
    }

    public void setIntentReceiver(Class<? extends BroadcastReceiver> receiver) {
        intentReceiver = receiver;
    }

    public Class<? extends BroadcastReceiver> getIntentReceiver() {
        return intentReceiver;
    }
}
