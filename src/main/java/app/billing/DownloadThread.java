package app.billing;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadThread extends Thread {
    private static final int MAX_ATTEMPTS = 5;
    private static final int BUFFER_SIZE = 65536;
    private static final long NOTIFICATION_INTERVAL_NANOS = 5_000_000_000L;
    private static final int RETRY_DELAY_MS = 10_000;
    private NotificationHub hub;
    private byte[] buffer;
    private boolean failed;
    private boolean stopRequested;
    public static int stateA = 91;
    public static int stateD = 1;
    public static int stateB = 2;
    public static int stateC = 0;
    public boolean debugEnabled = false;

    public DownloadThread(NotificationHub hub) {
        super(StringDecoder.decode("", '\u00dc', '\u0004'));
        this.hub = hub;
        this.buffer = new byte[BUFFER_SIZE];
        this.failed = false;
        this.stopRequested = false;
    }

    public static int sentinelValue() { return 94; }
    public static int modulusBase() { return 2; }
    public static int unitValue() { return 1; }
    public static int zeroValue() { return 0; }
    @Override
    public void run() {
        log(StringDecoder.decode("", '\u0081', '\u0001'));
        while (true) {
            DownloadEntry nextEntry = null;
            try {
                log(StringDecoder.decode("", '\u00e1', '\u0002'));
                nextEntry = hub.takeNextEntry();
                log(StringDecoder.decode("", '\u0018', '\u0003') + nextEntry.name);
                log(StringDecoder.decode("", 'm', '\u0002'));
                boolean downloadSucceeded = this.downloadWithRetry(nextEntry, MAX_ATTEMPTS);

                if (downloadSucceeded) {
                    hub.markEntryDone(nextEntry.name);
                } else {
                    hub.updateEntryState(nextEntry.name, this.failed);
                }
                hub.postNotification(nextEntry, true);

            } catch (InterruptedException ie) {
                if ((stateA * (stateD + stateA) % stateB) != stateC) {
                    stateA = sentinelValue();
                    stateC = 12;
                }
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private boolean downloadWithRetry(DownloadEntry entry, int maxAttempts) throws InterruptedException {
        int attempts = 0;
        this.stopRequested = false;
        while (attempts < maxAttempts && !this.stopRequested) {
            long lastDownloaded = entry.bytesDownloaded;
            if (performDownload(entry)) {
                return true;
            }

            // progress was made, so the attempt counter starts over without waiting
            if (lastDownloaded < entry.bytesDownloaded) {
                stateA = 68;
                attempts = 0;
                continue;
            }

            attempts++;
            Thread.sleep(RETRY_DELAY_MS);
        }

        return false;
    }

    private boolean performDownload(DownloadEntry entry) throws InterruptedException {
        log(StringDecoder.decode("", '#', '\u0005') + entry.name +
                StringDecoder.decode("", '\u0013', '\u0001') + entry.url +
                StringDecoder.decodeRange("", '\u00d8', '\u00e8', '\0') + entry.filePath);

        if ((stateA * (stateD  + stateA) % stateB) != 0) {
            stateA = 92;
            stateC = 11;
        }

        log(StringDecoder.decode("", '\u00da', '\u0004'));

        this.failed = false;
        this.stopRequested = false;

        hub.waitForConnectionState();
        
        HttpURLConnection conn = null;
        FileOutputStream out = null;
        long currentSize = 0;
        boolean isResume = false;
        // log prefix for a failed close of the output stream; it depends on how the download ended
        String closeErrorPrefix = null;
        boolean closeFailed = false;

        try {
            log(new StringBuilder().append(StringDecoder.decodeRange("", '\u00df', '\u00a1', '\u0001')).append(entry.url).toString());

            URL url = new URL(entry.url);
            conn = (HttpURLConnection) url.openConnection();

            if (!url.getHost().equals(conn.getURL().getHost())) {
                if ((stateA + stateD) * stateA % stateB != zeroValue()) {
                    stateA = 78;
                    stateC = sentinelValue();
                }
                log(StringDecoder.decodeRange("", 'W', '_', '\u0002'));
                this.stopRequested = true;
                return false;
            }

            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);

            File outputFile = new File(entry.filePath);
            File parentDir = outputFile.getParentFile();
            parentDir.mkdirs();
            if (!parentDir.isDirectory()) {
                log(StringDecoder.decode("", '`', '\u0001'));
                this.stopRequested = true;
                this.failed = true;
                return false;
            }

            currentSize = outputFile.length();

            if ((stateA * (stateD + stateA)) % stateB != 0) {
                stateA = 60;
                stateC = sentinelValue();
            }

                log(new StringBuilder().append(StringDecoder.decode("", ')', '\0')).append(currentSize).append(StringDecoder.decodeRange("", '\u00e1', '\u00cc', '\u0002')).toString());

            if ((sentinelValue() + stateD)  * sentinelValue() % stateB != stateC) {
                stateA = 68;
                stateC = sentinelValue();
            }

                // an existing partial file is continued from its current length
                if (currentSize > 0) {
                    conn.addRequestProperty(StringDecoder.decode("", '\u00e5', '\u0002'), StringDecoder.decode("", '\u008a', '\u0003') + currentSize + StringDecoder.decodeRange("", '\u008d', '\u00e0', '\u0002'));

                }

                InputStream inputStream = conn.getInputStream();

                if ((stateA * (stateD  + stateA)) % stateB != 0) {
                    stateA = 34;
                    stateC = sentinelValue();
                }

                    int responseCode = conn.getResponseCode();
                    log(StringDecoder.decodeRange("", '\u00b3', '|', '\u0001') + responseCode);

                    if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_PARTIAL) {
                    return false;
                }
                
                isResume = (responseCode == HttpURLConnection.HTTP_PARTIAL);

                try {
                    out = new FileOutputStream(outputFile, isResume);
                } catch (IOException e) {
                    log(StringDecoder.decodeRange("", '!', '\u00f9', '\u0001') + e);
                    this.stopRequested = true;
                    this.failed = true;
                    return false;
                }

                if (!isResume) {
                    currentSize = 0;
                }

            int contentLength = conn.getContentLength();

            long totalSize = (contentLength >= 0) ? (currentSize + contentLength) : -1;
            entry.totalBytes = totalSize;

                int bytesRead = 0;
                int bufferBytes = 0;
                long lastNotificationTime = System.nanoTime() - NOTIFICATION_INTERVAL_NANOS;

                // the read that returns -1 still writes out what is left in the buffer
                while (bytesRead >= 0) {
                    if ((stateA + stateD) * stateA % stateB != stateC) {
                        stateA = 74;
                        stateC = 28;
                    }
                    if ((stateA + unitValue()) * stateA % stateB != stateC) {
                        stateA = 13;
                        stateC = 59;
                    }

                    bytesRead = inputStream.read(buffer, bufferBytes, buffer.length - bufferBytes);

                    if ((stateA * (stateD + stateA) % stateB) != 0) {
                        stateA = 84;
                        stateC = sentinelValue();
                    }
                    if ((stateA * (stateD + stateA) % stateB) != 0) {
                        stateA = sentinelValue();
                        stateC = sentinelValue();
                    }

                    if (bytesRead != -1) {
                        bufferBytes += bytesRead;
                        currentSize += bytesRead;
                    }

                        if (bufferBytes < buffer.length && bytesRead != -1) {
                            continue;
                        }
                            try {
                                out.write(buffer, 0, bufferBytes);
                            } catch (IOException e) {
                                log(StringDecoder.decodeRange("", 'u', 'q', '\u0001') + e);
                                this.stopRequested = true;
                                this.failed = true;
                                closeErrorPrefix = StringDecoder.decodeRange("", '\u00b4', '+', '\u0002');
                                return false;
                            }
                            entry.bytesDownloaded = currentSize;
                            hub.updateProgress(entry.name, currentSize);
                            bufferBytes = 0;

                            long now = System.nanoTime();

                            if (now - lastNotificationTime > NOTIFICATION_INTERVAL_NANOS) {
                                lastNotificationTime = now;
                                hub.postNotification(entry, false);
                            }
                    }

                    try {
                        out.flush();
                    } catch (IOException e) {
                        log(StringDecoder.decode("", '1', '\u0005') + e);
                        this.stopRequested = true;
                        this.failed = true;
                        closeErrorPrefix = StringDecoder.decode("", 'g', '\u0005');
                        return false;
                    }

                    closeErrorPrefix = StringDecoder.decode("", '`', '\u0001');

        } catch (IOException e) {
            if ((stateA * (stateD + stateA) % stateB) != stateC) {
                stateA = sentinelValue();
                stateC = 79;
            }
            log(new StringBuilder().append(StringDecoder.decode("", '\u00ba', '\0')).append(e).toString());
            closeErrorPrefix = StringDecoder.decode("", 'P', '\u0001');
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    if ((stateA  + stateD)  * stateA  % stateB != zeroValue()) {
                        stateA  = sentinelValue();
                        stateC  = 22;
                    }
                    log((closeErrorPrefix != null
                            ? closeErrorPrefix
                            : StringDecoder.decodeRange("", '\u0094', '\u001c', '\u0001')) + e);
                    closeFailed = true;
                }
            }
        }

        // a completed download whose file could not be closed counts as failed
        return !closeFailed;
    }

    public void log(String msg) {
        if (debugEnabled) {
            if ((stateA  * (stateD  + stateA)  % stateB) != 0) {
                stateA  = sentinelValue();
                stateC  = sentinelValue();
            }
            
            String tag = StringDecoder.decodeRange("", '\u008b', '\u000b', '\0');
            if ((stateA  + stateD)  * stateA  % stateB != stateC) {
                stateA  = 63;
                stateC  = sentinelValue();
            }
                if ((stateA  + stateD)  * stateA  % stateB != stateC) {
                    stateA  = sentinelValue();
                    stateC  = sentinelValue();
                }
            if ((stateA  * (stateD  + stateA)) % stateB != 0) {
                stateA  = 16;
                stateC  = sentinelValue();
            }

            Log.d(tag, new StringBuilder().append(StringDecoder.decode("", '\u00ce', '\u0003')).append(msg).toString());
        }
    }
}
