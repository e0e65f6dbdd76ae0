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
    implements PackageDownloader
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

    public NotificationHub(InfinityNativeActivity activity)
    {
        progressEnabled = false;
        this.activity = activity;
        thread = new DownloadThread(this);
        entries = new HashMap<>();
        entryCount = 0;
        updateConnected();
        idCounter = 0;
        notificationManager = (NotificationManager)activity.getSystemService(TextScrambler.translateRange("", '*', 'K', '\001'));
        builder = new NotificationCompat.Builder(activity);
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
    private void updateConnected()
    {
        boolean usable = true;
        NetworkInfo networkInfo = ((ConnectivityManager)activity.getSystemService(TextScrambler.translate("", '\013', '\002'))).getActiveNetworkInfo();
        boolean isConnected = networkInfo != null && networkInfo.isConnected();
        boolean isWifi = networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        if (!isConnected || !isWifi)
        {
            usable = false;
        }
        connected = usable;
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
        PurchaseRecord next = null;
        while (next == null)
        {
            Iterator<PurchaseRecord> iterator = entries.values().iterator();
            int lowestState = -1;
            while (iterator.hasNext())
            {
                PurchaseRecord candidate = iterator.next();
                if (candidate.consumed || candidate.autoRenewing)
                {
                    continue;
                }
                if (lowestState != -1 && candidate.purchaseState >= lowestState)
                {
                    continue;
                }
                lowestState = candidate.purchaseState;
                next = candidate;
            }
            if (next == null)
            {
                wait();
            }
        }
        PurchaseRecord copy = new PurchaseRecord(next);
        log((new StringBuilder()).append(TextScrambler.translate("", '\316', '\004')).append(copy.orderId).toString());
        return copy;
    }

    public synchronized void updateEntryState(String key, boolean failed)
    {
        log((new StringBuilder()).append(TextScrambler.translateRange("", '[', '\u00f5', '\003')).append(key).toString());
        PurchaseRecord record = entries.get(key);
        if (record != null)
        {
            record.autoRenewing = true;
            if (failed)
            {
                record.acknowledged = true;
            }
        }
    }

    @Override
    public synchronized void dispose()
    {
        // Nothing to release.
    }

    public void postNotification(PurchaseRecord record, boolean finished)
    {
        if (notificationManager == null)
        {
            return;
        }
        if (finished)
        {
            notificationManager.cancel(TextScrambler.translate("", 'Z', '\006'), record.quantity);
            return;
        }
        int setting = activity.getSharedPreferencesInt(TextScrambler.translate("", 'W', '\006'));
        if (setting != 2)
        {
            return;
        }
        builder.setContentTitle(record.developerPayload).setContentText(record.packageName).setSmallIcon(R.drawable.ic_stat_notify);
        int max = (int)record.expiryTime;
        int progress = (int)record.purchaseTime;
        if (record.expiryTime > 0L)
        {
            builder.setProgress(max, progress, false);
        } else
        {
            builder.setProgress(0, 0, true);
        }
        Intent intent = new Intent(activity, InfinityNativeActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0);
        builder.setContentIntent(pendingIntent);
        notificationManager.notify(TextScrambler.translateRange("", 'O', '\u00ec', '\002'), record.quantity, builder.build());
    }

    public synchronized void removeEntry(String key)
    {
        log((new StringBuilder()).append(TextScrambler.translateRange("", '\u0096', '\u00a2', '\003')).append(key).toString());
        PurchaseRecord record = entries.get(key);
        if (record == null || record.consumed)
        {
            return;
        }
        record.autoRenewing = false;
        record.acknowledged = false;
        notifyAll();
    }

    @Override
    public synchronized PurchaseRecord getEntry(String key)
    {
        PurchaseRecord record = entries.get(key);
        return record == null ? null : new PurchaseRecord(record);
    }

    // Rechecks the network every 10 seconds until it is usable.
    public synchronized void waitForConnectionState()
        throws InterruptedException
    {
        while (!connected)
        {
            updateConnected();
            if (!connected)
            {
                wait(10000L);
            }
        }
    }

    public synchronized void updateProgress(String key, long downloadedBytes)
    {
        PurchaseRecord record = entries.get(key);
        if (record != null)
        {
            record.purchaseTime = downloadedBytes;
        }
    }

    @Override
    public synchronized void startDownload(String key, String url, String path, String title, String description)
    {
        log(TextScrambler.translate("", '\362', '\003') + key + TextScrambler.translateRange("", '\b', '\222', '\0') + url + TextScrambler.translateRange("", '\201', 'k', '\001') + path);
        String downloadPath = path + TextScrambler.translate("", '\270', '\002');
        if (entries.containsKey(key))
        {
            removeEntry(key);
            return;
        }
        PurchaseRecord record = new PurchaseRecord();
        record.orderId = key;
        record.source = url;
        record.filePath = downloadPath;
        record.purchaseState = entryCount;
        entryCount++;
        record.purchaseTime = 0L;
        record.expiryTime = -1L;
        record.autoRenewing = false;
        record.consumed = false;
        record.acknowledged = false;
        record.developerPayload = title;
        record.packageName = description;
        record.quantity = idCounter;
        idCounter++;
        entries.put(key, record);
        notifyAll();
        log((new StringBuilder()).append(TextScrambler.translateRange("", '#', '\016', '\003')).append(key).toString());
    }

    public synchronized void markEntryDone(String key)
    {
        log((new StringBuilder()).append(TextScrambler.translate("", 'A', '\003')).append(key).toString());
        PurchaseRecord record = entries.get(key);
        if (record == null)
        {
            return;
        }
        if (record.renameDroppingSuffix(record.filePath))
        {
            record.consumed = true;
            return;
        }
        record.autoRenewing = true;
        record.acknowledged = true;
    }

    public void log(String message)
    {
        if (!progressEnabled)
        {
            return;
        }
        String tag = TextScrambler.translate("", '\252', '\002');
        Log.d(tag, (new StringBuilder()).append(TextScrambler.translateRange("", '\223', '\344', '\003')).append(message).toString());
    }

}
