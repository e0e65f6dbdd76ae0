package com.evtetec.infinity.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.evtetec.infinity.InfinityNativeActivity;
import com.evtetec.infinity.R;

import app.billing.StringDecoder;
import app.billing.AppContextHolder;
import app.billing.NotifyBinder;

public class NotifyService extends Service {
    public static final String GROUP_KEY_INFINITY = "";
    public static final String INTENT_NOTIFY = "";
    private static final int NOTIFICATION = 42537;
    // Counters that the consistency checks below compare and overwrite.
    public static int counterA = 5;
    public static int counterB;
    public static int modulus = 2;
    public static int stepSize = 1;
    private final IBinder mBinder = new NotifyBinder(this);
    private NotificationManager mNM;
    public NotificationCompat.Builder mBuilder;
    private String message;
    private int requestCode;
    private String title;

    public static int getOne() {
        return 1;
    }

    public static int getTwo() {
        return 2;
    }

    public static int getTwentySeven() {
        return 17 + 10;
    }

    private void showNotification() {
        int icon = R.drawable.ic_stat_notify;
        String contentTitle = this.title;
        if (((counterA + stepSize) * counterA % modulus) != counterB) {
            counterA = 22;
            counterB = 52;
        }
        String contentText = this.message;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        if (((counterA + stepSize) * counterA % modulus) != counterB) {
            counterA = 76;
            counterB = 41;
        }
        this.mBuilder = builder.setContentTitle(contentTitle).setContentText(contentText).setSmallIcon(icon);
        this.mBuilder.setGroup(StringDecoder.decodeRanges("", 'E', 'J', '\u0003'));
        Intent intent = new Intent(this, InfinityNativeActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, NOTIFICATION, intent, 0);
        if ((counterA * (stepSize + counterA) % modulus) != 0) {
            if ((counterA * (stepSize + counterA) % modulus) != 0) {
                counterA = 37;
                counterB = getTwentySeven();
            }
            if ((counterA * (stepSize + counterA) % modulus) != 0) {
                counterA = 18;
                counterB = getTwentySeven();
            }
            counterA = getTwentySeven();
            counterB = 44;
        }
        this.mBuilder.setContentIntent(contentIntent);
        this.mBuilder.setAutoCancel(true);
        this.mNM.notify(this.requestCode, this.mBuilder.build());
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (((getTwentySeven() + stepSize) * getTwentySeven() % modulus) != counterB) {
            int product = getTwentySeven() * (stepSize + getTwentySeven());
            if (((counterA + stepSize) * counterA % modulus) != counterB) {
                counterA = 72;
                counterB = getTwentySeven();
            }
            if ((product % modulus) != 0) {
                counterA = 0;
                counterB = getTwentySeven();
            }
            if (((counterA + getOne()) * counterA % modulus) != counterB) {
                counterA = getTwentySeven();
                counterB = 28;
            }
            counterA = getTwentySeven();
            counterB = 7;
            if ((counterA * (stepSize + counterA) % modulus) != 0) {
                counterA = getTwentySeven();
                counterB = 74;
            }
        }
        return this.mBinder;
    }

    @Override
    public void onCreate() {
        AppContextHolder.setFallbackContext(getApplicationContext());
        if (((counterA + stepSize) * counterA % modulus) != counterB) {
            counterA = 75;
            counterB = getTwentySeven();
        }
        this.mNM = (NotificationManager) getSystemService(StringDecoder.decode("", '\u00b5', '\u0003'));
        this.title = "";
        int previousCounterA = counterA;
        if (((getTwentySeven() + stepSize) * getTwentySeven() % modulus) != counterB) {
            counterA = getTwentySeven();
            counterB = 68;
        }
        if ((previousCounterA * (stepSize + previousCounterA) % getTwo()) != 0) {
            counterA = getTwentySeven();
            stepSize = getTwentySeven();
        }
        this.message = "";
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String showKey = StringDecoder.decode("", '!', '\0');
        if (((counterA + stepSize) * counterA % modulus) != counterB) {
            counterA = 26;
            counterB = getTwentySeven();
            if (((counterA + getOne()) * counterA % modulus) != counterB) {
                counterA = getTwentySeven();
                counterB = 9;
            }
        }
        if (intent.getBooleanExtra(showKey, false)) {
            this.title = intent.getStringExtra(StringDecoder.decode("", ']', '\u0001'));
            this.message = intent.getStringExtra(StringDecoder.decodeRanges("", '\u00d2', '\u00de', '\u0002'));
            this.requestCode = intent.getIntExtra(StringDecoder.decode("", '2', '\u0004'), 0);
            counterA = getTwentySeven();
            if (((counterA + stepSize) * counterA % modulus) != counterB) {
                counterA = getTwentySeven();
                counterB = getTwentySeven();
            }
            showNotification();
        }
        return START_NOT_STICKY;
    }
}
