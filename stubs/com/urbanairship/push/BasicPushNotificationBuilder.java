/*
 * Stand-in for the Urban Airship push SDK (not served): builds the plain notification for a push,
 * with an expanded view, which a subclass may change.
 */
package com.urbanairship.push;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

import com.urbanairship.UAirship;

import java.util.Map;

public class BasicPushNotificationBuilder {
    public int constantNotificationId;

    public Notification buildNotification(String alert, Map<String, String> extras) {
        Context context = UAirship.shared().getApplicationContext();
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.tickerText = alert;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.contentView = new RemoteViews(context.getPackageName(), android.R.layout.activity_list_item);
        notification.contentView.setTextViewText(android.R.id.text1, alert);
        return notification;
    }
}
