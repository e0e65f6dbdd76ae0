/*
 * Starts the main activity when a broadcast reports that a push notification was opened; other
 * actions are ignored.
 */
package com.evtetec.infinity.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtetec.infinity.InfinityNativeActivity;
import com.urbanairship.push.PushManager;

/** Receives the push service's broadcasts; an opened notification brings up the program. */
public class IntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant comes first in equals, so an intent with a null action gives false instead
        // of an exception.
        if (PushManager.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent launch = new Intent(context, InfinityNativeActivity.class);
            // A receiver's context is not an activity, so starting an activity from it needs a new
            // task.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }
}
