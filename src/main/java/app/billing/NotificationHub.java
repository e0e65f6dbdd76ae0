package app.billing;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.evtetec.infinity.InfinityNativeActivity;
import com.evtetec.infinity.R;

import java.util.HashMap;
import java.util.Iterator;

public class NotificationHub
    implements BillingApi
{

    public static int keyModulus = 2;
    public static int guard;
    private static final String EMPTY = "";
    public static int keyStep = 1;
    public static int keyBase = 31;
    public boolean connected;
    public boolean progressEnabled = false;
    public InfinityNativeActivity activity;
    public DownloadThread thread;
    private HashMap<String, PurchaseRecord> entries;
    private int entryCount;
    private int idCounter;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;

    public NotificationHub(InfinityNativeActivity infinitynativeactivity)
    {
        progressEnabled = false;
        activity = infinitynativeactivity;
        thread = new DownloadThread(this);
        entries = new HashMap<>();
        entryCount = 0;
        initState();
        idCounter = 0;
        notificationManager = (NotificationManager)activity.getSystemService(TextScrambler.translateRange("", '*', 'K', '\001'));
        builder = new NotificationCompat.Builder(infinitynativeactivity);
        thread.start();
    }

    public static int keyStep()
    {
        return 1;
    }

    public static int divisorValue()
    {
        return 2;
    }

    // Usable only when the active network is connected and of Wi-Fi type.
    private void initState()
    {
        boolean flag = true;
        NetworkInfo networkinfo = ((ConnectivityManager)activity.getSystemService(TextScrambler.translate("", '\013', '\002'))).getActiveNetworkInfo();
        boolean flag1 = networkinfo != null && networkinfo.isConnected();
        boolean flag2 = networkinfo != null && networkinfo.getType() == ConnectivityManager.TYPE_WIFI;
        if (!flag1 || !flag2)
        {
            flag = false;
        }
        connected = flag;
    }

    public static int guard()
    {
        return 40;
    }

    public static int zeroValue()
    {
        return 0;
    }

    // Selects the entry neither consumed nor flagged autoRenewing (failed) with the lowest purchaseState.
    public synchronized PurchaseRecord takeNextEntry()
        throws InterruptedException
    {
        log(TextScrambler.translate("", '\005', '\004'));
        PurchaseRecord purchaserecord = null;
        while (purchaserecord == null)
        {
            Iterator<PurchaseRecord> iterator = entries.values().iterator();
            int i = -1;
            while (iterator.hasNext())
            {
                PurchaseRecord purchaserecord1 = iterator.next();
                if (purchaserecord1.consumed || purchaserecord1.autoRenewing)
                {
                    continue;
                }
                if (i != -1 && purchaserecord1.purchaseState >= i)
                {
                    continue;
                }
                i = purchaserecord1.purchaseState;
                purchaserecord = purchaserecord1;
            }
            if (purchaserecord == null)
            {
                wait();
            }
        }
        PurchaseRecord purchaserecord2 = new PurchaseRecord(purchaserecord);
        log((new StringBuilder()).append(TextScrambler.translate("", '\316', '\004')).append(purchaserecord2.orderId).toString());
        return purchaserecord2;
    }

    public synchronized void updateEntryState(String s, boolean flag)
    {
        log((new StringBuilder()).append(TextScrambler.translateRange("", '[', '\u00f5', '\003')).append(s).toString());
        PurchaseRecord purchaserecord = entries.get(s);
        if (purchaserecord != null)
        {
            purchaserecord.autoRenewing = true;
            if (flag)
            {
                purchaserecord.acknowledged = true;
            }
        }
    }

    @Override
    public synchronized void dispose()
    {
        // Nothing to release.
    }

    public void postNotification(PurchaseRecord purchaserecord, boolean flag)
    {
        if (notificationManager == null)
        {
            return;
        }
        if (flag)
        {
            notificationManager.cancel(TextScrambler.translate("", 'Z', '\006'), purchaserecord.quantity);
            return;
        }
        int i = activity.getSharedPreferencesInt(TextScrambler.translate("", 'W', '\006'));
        if (i != 2)
        {
            return;
        }
        builder.setContentTitle(purchaserecord.developerPayload).setContentText(purchaserecord.packageName).setSmallIcon(R.drawable.ic_stat_notify);
        int j = (int)purchaserecord.expiryTime;
        int k = (int)purchaserecord.purchaseTime;
        long l = purchaserecord.expiryTime;
        if (l > 0L)
        {
            builder.setProgress(j, k, false);
        } else
        {
            builder.setProgress(0, 0, true);
        }
        Intent intent = new Intent(activity, InfinityNativeActivity.class);
        PendingIntent pendingintent = PendingIntent.getActivity(activity, 0, intent, 0);
        builder.setContentIntent(pendingintent);
        notificationManager.notify(TextScrambler.translateRange("", 'O', '\u00ec', '\002'), purchaserecord.quantity, builder.build());
    }

    public synchronized void removeEntry(String s)
    {
        log((new StringBuilder()).append(TextScrambler.translateRange("", '\u0096', '\u00a2', '\003')).append(s).toString());
        PurchaseRecord purchaserecord = entries.get(s);
        if (purchaserecord == null || purchaserecord.consumed)
        {
            return;
        }
        purchaserecord.autoRenewing = false;
        purchaserecord.acknowledged = false;
        notifyAll();
    }

    @Override
    public synchronized PurchaseRecord getSkuDetails(String s)
    {
        PurchaseRecord purchaserecord = entries.get(s);
        return purchaserecord == null ? null : new PurchaseRecord(purchaserecord);
    }

    // Rechecks the network every 10 seconds until it is usable.
    public synchronized void waitForConnectionState()
        throws InterruptedException
    {
        while (!connected)
        {
            initState();
            if (!connected)
            {
                wait(10000L);
            }
        }
    }

    public synchronized void updateProgress(String s, long l)
    {
        PurchaseRecord purchaserecord = entries.get(s);
        if (purchaserecord != null)
        {
            purchaserecord.purchaseTime = l;
        }
    }

    @Override
    public synchronized void launchPurchase(String s, String s1, String s2, String s3, String s4)
    {
        log(TextScrambler.translate("", '\362', '\003') + s + TextScrambler.translateRange("", '\b', '\222', '\0') + s1 + TextScrambler.translateRange("", '\201', 'k', '\001') + s2);
        String s5 = s2 + TextScrambler.translate("", '\270', '\002');
        if (entries.containsKey(s))
        {
            removeEntry(s);
            return;
        }
        PurchaseRecord purchaserecord = new PurchaseRecord();
        purchaserecord.orderId = s;
        purchaserecord.source = s1;
        purchaserecord.filePath = s5;
        purchaserecord.purchaseState = entryCount;
        entryCount++;
        purchaserecord.purchaseTime = 0L;
        purchaserecord.expiryTime = -1L;
        purchaserecord.autoRenewing = false;
        purchaserecord.consumed = false;
        purchaserecord.acknowledged = false;
        purchaserecord.developerPayload = s3;
        purchaserecord.packageName = s4;
        purchaserecord.quantity = idCounter;
        idCounter++;
        entries.put(s, purchaserecord);
        notifyAll();
        log((new StringBuilder()).append(TextScrambler.translateRange("", '#', '\016', '\003')).append(s).toString());
    }

    public synchronized void markEntryDone(String s)
    {
        log((new StringBuilder()).append(TextScrambler.translate("", 'A', '\003')).append(s).toString());
        PurchaseRecord purchaserecord = entries.get(s);
        if (purchaserecord == null)
        {
            return;
        }
        if (purchaserecord.renameDroppingSuffix(purchaserecord.filePath))
        {
            purchaserecord.consumed = true;
            return;
        }
        purchaserecord.autoRenewing = true;
        purchaserecord.acknowledged = true;
    }

    public void log(String s)
    {
        if (!progressEnabled)
        {
            return;
        }
        String s1 = TextScrambler.translate("", '\252', '\002');
        Log.d(s1, (new StringBuilder()).append(TextScrambler.translateRange("", '\223', '\344', '\003')).append(s).toString());
    }

}
