/*
 * Keeps a table of download records, keyed by name, that a DownloadThread started in the
 * constructor works through. startDownload adds records with rising order and notification ids and
 * wakes any waiters. takeNextEntry blocks until some record is neither finished nor failed, then
 * hands out a copy of the earliest one. The worker reports back by key through updateProgress,
 * updateEntryState and markEntryDone, and removeEntry clears failure flags so a record can be
 * picked again. Every method that touches the table is synchronized on the hub, and the same
 * monitor carries the wait and notifyAll calls.
 */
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
    private HashMap<String, DownloadEntry> entries;
    private int entryCount;
    private int idCounter;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;

    /**
     * The thread is started last, so the worker only runs once the table, the notification manager
     * and the builder are all set.
     */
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
        // A null networkInfo, meaning no active network, makes both flags false, and a connected
        // non-Wi-Fi network such as mobile data leaves connected false.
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

    // Selects the entry neither finished nor failed with the lowest order.
    public synchronized DownloadEntry takeNextEntry()
        throws InterruptedException
    {
        log(TextScrambler.translate("", '\005', '\004'));
        DownloadEntry next = null;
        while (next == null)
        {
            Iterator<DownloadEntry> iterator = entries.values().iterator();
            // A value of -1 means nothing has been chosen yet in this scan; for unfinished orders
            // 3, 1 and 2, next ends as the record with order 1.
            int lowestState = -1;
            while (iterator.hasNext())
            {
                DownloadEntry candidate = iterator.next();
                if (candidate.finished || candidate.failed)
                {
                    continue;
                }
                // Using >= keeps the first record seen when orders tie, and HashMap iteration
                // order is unspecified.
                if (lowestState != -1 && candidate.order >= lowestState)
                {
                    continue;
                }
                lowestState = candidate.order;
                next = candidate;
            }
            if (next == null)
            {
                // Releases the monitor until startDownload or removeEntry calls notifyAll, after
                // which the whole table is scanned again.
                wait();
            }
        }
        // The caller gets a new DownloadEntry built from the record, not the stored instance, so
        // any changes must come back through the key-based methods.
        DownloadEntry copy = new DownloadEntry(next);
        log((new StringBuilder()).append(TextScrambler.translate("", '\316', '\004')).append(copy.name).toString());
        return copy;
    }

    public synchronized void updateEntryState(String key, boolean failed)
    {
        log((new StringBuilder()).append(TextScrambler.translateRange("", '[', '\u00f5', '\003')).append(key).toString());
        // Unknown keys are ignored, and any known key is marked failed; the flag only decides
        // whether failedFromFileError is set too. Nothing is notified, because a failed record
        // simply stops being chosen.
        DownloadEntry record = entries.get(key);
        if (record != null)
        {
            record.failed = true;
            if (failed)
            {
                record.failedFromFileError = true;
            }
        }
    }

    @Override
    public synchronized void dispose()
    {
        // Nothing to release.
    }

    public void postNotification(DownloadEntry record, boolean finished)
    {
        if (notificationManager == null)
        {
            return;
        }
        // A finished record has its notification removed by its notificationId instead of being
        // updated.
        if (finished)
        {
            notificationManager.cancel(TextScrambler.translate("", 'Z', '\006'), record.notificationId);
            return;
        }
        int setting = activity.getSharedPreferencesInt(TextScrambler.translate("", 'W', '\006'));
        // A progress notification is posted only when this stored preference equals 2.
        if (setting != 2)
        {
            return;
        }
        builder.setContentTitle(record.title).setContentText(record.description).setSmallIcon(R.drawable.ic_stat_notify);
        int max = (int)record.totalBytes;
        int progress = (int)record.bytesDownloaded;
        // startDownload sets totalBytes to -1, so until a size is known this branch shows an
        // indeterminate bar.
        if (record.totalBytes > 0L)
        {
            builder.setProgress(max, progress, false);
        } else
        {
            builder.setProgress(0, 0, true);
        }
        Intent intent = new Intent(activity, InfinityNativeActivity.class);
        // The builder is shared by all records; each call overwrites its title, text and progress
        // before building.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0);
        builder.setContentIntent(pendingIntent);
        notificationManager.notify(TextScrambler.translateRange("", 'O', '\u00ec', '\002'), record.notificationId, builder.build());
    }

    public synchronized void removeEntry(String key)
    {
        log((new StringBuilder()).append(TextScrambler.translateRange("", '\u0096', '\u00a2', '\003')).append(key).toString());
        DownloadEntry record = entries.get(key);
        // Finished or unknown records stay as they are; otherwise both failure flags are cleared
        // and waiters are woken, so takeNextEntry can return this record again.
        if (record == null || record.finished)
        {
            return;
        }
        record.failed = false;
        record.failedFromFileError = false;
        notifyAll();
    }

    @Override
    public synchronized DownloadEntry getEntry(String key)
    {
        DownloadEntry record = entries.get(key);
        // Returns null for an unknown key, and otherwise a new DownloadEntry built from the stored
        // one.
        return record == null ? null : new DownloadEntry(record);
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
                // The timed wait releases the monitor, and notifyAll from startDownload or
                // removeEntry can end it early, after which the network is checked again.
                wait(10000L);
            }
        }
    }

    public synchronized void updateProgress(String key, long downloadedBytes)
    {
        DownloadEntry record = entries.get(key);
        if (record != null)
        {
            record.bytesDownloaded = downloadedBytes;
        }
    }

    @Override
    public synchronized void startDownload(String key, String url, String path, String title, String description)
    {
        log(TextScrambler.translate("", '\362', '\003') + key + TextScrambler.translateRange("", '\b', '\222', '\0') + url + TextScrambler.translateRange("", '\201', 'k', '\001') + path);
        // Records download to the given path with a suffix added; markEntryDone later calls
        // renameDroppingSuffix on that path.
        String downloadPath = path + TextScrambler.translate("", '\270', '\002');
        // For a known key no new record is made and url, path, title and description are ignored;
        // the call only resets the record's failure state.
        if (entries.containsKey(key))
        {
            removeEntry(key);
            return;
        }
        DownloadEntry record = new DownloadEntry();
        record.name = key;
        record.url = url;
        record.filePath = downloadPath;
        // Order and notification id both come from counters, so the first new key gets 0 and 0 and
        // the second gets 1 and 1.
        record.order = entryCount;
        entryCount++;
        record.bytesDownloaded = 0L;
        record.totalBytes = -1L;
        record.failed = false;
        record.finished = false;
        record.failedFromFileError = false;
        record.title = title;
        record.description = description;
        record.notificationId = idCounter;
        idCounter++;
        entries.put(key, record);
        notifyAll();
        log((new StringBuilder()).append(TextScrambler.translateRange("", '#', '\016', '\003')).append(key).toString());
    }

    public synchronized void markEntryDone(String key)
    {
        log((new StringBuilder()).append(TextScrambler.translate("", 'A', '\003')).append(key).toString());
        DownloadEntry record = entries.get(key);
        if (record == null)
        {
            return;
        }
        // Only a successful rename marks the record finished; a failed rename marks it failed with
        // a file error, so it is not chosen again.
        if (record.renameDroppingSuffix(record.filePath))
        {
            record.finished = true;
            return;
        }
        record.failed = true;
        record.failedFromFileError = true;
    }

    public void log(String message)
    {
        // The constructor sets progressEnabled to false, so nothing is logged unless a caller sets
        // the public field to true.
        if (!progressEnabled)
        {
            return;
        }
        String tag = TextScrambler.translate("", '\252', '\002');
        Log.d(tag, (new StringBuilder()).append(TextScrambler.translateRange("", '\223', '\344', '\003')).append(message).toString());
    }

}
