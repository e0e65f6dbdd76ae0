/*
 * Tests package downloads started through InfinityNativeActivity's static calls, fetched from a
 * JDK HttpServer on the loopback address that answers from the served map. The first serve call
 * starts the server and the program, then installs the hand-built hub as the activity's
 * downloader. Later serve calls only add bodies. await polls getDownloadStatus until the download
 * finishes, fails or runs past its deadline. The @After method interrupts the hub's thread and
 * stops the server.
 */
package com.evtetec.infinity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.billing.DownloadThread;
import app.billing.NotificationHub;

/**
 * Package downloads through the engine's statics. NotificationHub's constructor meets a hidden
 * service name and throws, so the download jobs run on a hub set up as that constructor would,
 * past the hidden step, with its DownloadThread fetching from a loopback server.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /**
     * Each test writes its packages under a fresh temporary folder.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    /**
     * A concurrent map, because the server's handler reads it on server threads while tests put
     * and remove bodies.
     */
    private final Map<String, byte[]> served = new ConcurrentHashMap<>();
    private HttpServer server;
    private NotificationHub hub;

    @After
    public void stop() throws Exception {
        if (hub != null) {
            // Interrupting and joining for up to 5 s keeps the download thread from running into
            // the next test.
            hub.thread.interrupt();
            hub.thread.join(5000);
        }
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void startingADownloadStopsAtTheHiddenConnectivityServiceName() {
        ProgramStart.start();
        // No hub has been installed by serve here, so startDownload reaches the activity's own
        // download path and throws a NullPointerException whose top frame is updateConnected.
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> InfinityNativeActivity.startDownload("pack", "http://127.0.0.1:1/pack", "/tmp/x/pack.dat", "t", "d"));
        assertEquals("updateConnected", e.getStackTrace()[0].getMethodName());
    }

    @Test
    public void downloadsAPackage() throws Exception {
        String url = serve("/pack", 150000);
        String path = new File(dir.getRoot(), "packs/pack.dat").getPath();
        InfinityNativeActivity.startDownload("pack", url, path, "Pack", "The pack");
        // The status exists under its key as soon as the download is started, before any bytes
        // arrive.
        assertEquals("pack", InfinityNativeActivity.getDownloadStatus("pack").name);

        PackageDownloadStatus status = await("pack");
        assertTrue(status.downloadFinished);
        assertFalse(status.downloadFailed);
        // bytesDownloaded matches the 150,000-byte body.
        assertEquals(150000, status.bytesDownloaded);
        // the temporary suffix is hidden (""), so the finishing rename cuts the name's last 4 characters
        assertArrayEquals(served.get("/pack"), Files.readAllBytes(new File(path.substring(0, path.length() - 4)).toPath()));
        // An unknown key gives null rather than an empty status.
        assertNull(InfinityNativeActivity.getDownloadStatus("unknown"));
    }

    @Test
    public void twoQueuedDownloadsBothFinish() throws Exception {
        String first = serve("/a", 70000);
        String second = serve("/b", 1000);
        InfinityNativeActivity.startDownload("a", first, dir.getRoot() + "/a.bin", "A", "a");
        InfinityNativeActivity.startDownload("b", second, dir.getRoot() + "/b.bin", "B", "b");

        // The second download is awaited first; both are queued on the hub's one thread, and both
        // must finish.
        assertTrue(await("b").downloadFinished);
        assertTrue(await("a").downloadFinished);
        // The finished file drops the last four characters of the given path: a.bin becomes a.
        assertArrayEquals(served.get("/a"), Files.readAllBytes(new File(dir.getRoot(), "a").toPath()));
        assertArrayEquals(served.get("/b"), Files.readAllBytes(new File(dir.getRoot(), "b").toPath()));
    }

    @Test
    public void failedDownloadsDoNotBlockTheNextAndRetryWhenStartedAgain() throws Exception {
        String missing = serve("/missing", 0);
        // Removing the body leaves a URL with no entry, so the server answers 404.
        served.remove("/missing");
        // A plain file used as the parent directory makes the write of the bad download fail with
        // a file error.
        File notADirectory = dir.newFile("file");
        InfinityNativeActivity.startDownload("missing", missing, dir.getRoot() + "/m.bin", "M", "m");
        InfinityNativeActivity.startDownload("bad", serve("/bad", 10), notADirectory + "/bad.bin", "B", "b");
        InfinityNativeActivity.startDownload("next", serve("/next", 10), dir.getRoot() + "/next.bin", "N", "n");

        // The next download finishes although the two before it failed, so a failure does not
        // block the queue.
        assertTrue(await("next").downloadFinished);
        PackageDownloadStatus failed = InfinityNativeActivity.getDownloadStatus("missing");
        assertTrue(failed.downloadFailed);
        // A 404 counts as failed but not as a file error.
        assertFalse(failed.downloadFinished || failed.downloadFailedFromFileError);
        PackageDownloadStatus fileError = InfinityNativeActivity.getDownloadStatus("bad");
        assertTrue(fileError.downloadFailed && fileError.downloadFailedFromFileError);

        // With the body back, starting the same key again retries it, and m.bin ends as the 3-byte
        // file m.
        served.put("/missing", new byte[] {1, 2, 3});
        InfinityNativeActivity.startDownload("missing", missing, dir.getRoot() + "/m.bin", "M", "m");
        assertTrue(await("missing").downloadFinished);
        assertEquals(3, new File(dir.getRoot(), "m").length());
    }

    /**
     * Starts the program and the loopback server, sets the activity's downloader to a hub made as
     * its constructor would make it on a Wi-Fi network, and returns the URL of a body of n bytes.
     */
    private String serve(String name, int n) throws Exception {
        byte[] body = new byte[n];
        for (int i = 0; i < n; i++) {
            // Bytes of i * 31 cut to a byte vary along the body, so a shifted or truncated copy
            // fails assertArrayEquals.
            body[i] = (byte) (i * 31);
        }
        served.put(name, body);
        if (server == null) {
            // Port 0 lets the system pick a free port, which the URL below reads back.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                byte[] b = served.get(exchange.getRequestURI().getPath());
                // A missing body gives 404 with length -1, so no body is sent; otherwise 200 with
                // the exact length.
                exchange.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (b != null) {
                        out.write(b);
                    }
                }
            });
            server.start();

            InfinityNativeActivity activity = ProgramStart.start().get();
            Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            Object u = unsafe.get(null);
            // allocateInstance creates the hub without running any constructor, so every field
            // starts at its default until set below.
            hub = (NotificationHub) u.getClass().getMethod("allocateInstance", Class.class).invoke(u, NotificationHub.class);
            hub.activity = activity;
            // connected is set by hand, since no constructor or connectivity check has run on this
            // hub.
            hub.connected = true;
            set(NotificationHub.class, hub, "entries", new HashMap<>());
            hub.thread = new DownloadThread(hub);
            hub.thread.start();
            set(InfinityNativeActivity.class, activity, "downloader", hub);
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + name;
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Polls the status until the download has finished or failed (a failure takes 5 tries 10 s apart). */
    private static PackageDownloadStatus await(String key) throws InterruptedException {
        // A 120 s deadline covers a failure's five tries 10 s apart. The status is returned even
        // when the deadline passes first, so callers assert on its flags.
        long deadline = System.currentTimeMillis() + 120000;
        PackageDownloadStatus status = InfinityNativeActivity.getDownloadStatus(key);
        while (!status.downloadFinished && !status.downloadFailed && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            status = InfinityNativeActivity.getDownloadStatus(key);
        }
        return status;
    }
}
