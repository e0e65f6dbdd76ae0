/*
 * Runs the engine's HTTP code against a loopback HttpServer that this class starts fresh before
 * each test and stops after it. The /echo, /big, /missing and /fail routes give a known body, a
 * large patterned body, a 404 and a bodiless 500. InfinityHTTPWrap is checked as one request at a
 * time, polled through update() until its single result comes. InfinityHTTPManager and its
 * InfinityHTTPClient instances are checked as slot-limited clients that stream a body in chunks
 * and end it with receivedBytes of -1. Every test starts the program first, then initializes the
 * HTTP part it uses and shuts it down or removes its clients at the end.
 */
package com.evtetec.infinity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/** The engine's HTTP calls (InfinityHTTPWrap, InfinityHTTPManager/InfinityHTTPClient) against a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class EngineHttpTest {

    /**
     * Body for /big, 200,000 bytes with values cycling 0..250. The 251-byte period divides none of
     * the 1000, 4096 or 65536 buffer sizes used here, so a chunk placed at the wrong offset fails
     * the array comparison.
     */
    private static final byte[] BIG = new byte[200_000];
    static {
        for (int i = 0; i < BIG.length; i++) BIG[i] = (byte) (i % 251);
    }

    private HttpServer server;
    private ExecutorService serverThreads;
    /**
     * Written by the server's handler thread and read by the test thread, so it is volatile to
     * make the handler's write visible after the response arrives.
     */
    private volatile String seenTestHeader;

    @Before
    public void startProgramAndServer() throws Exception {
        ProgramStart.start();
        // Port 0 lets the OS pick a free port, which url() reads back; a backlog of 0 takes the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serverThreads = Executors.newCachedThreadPool();
        server.setExecutor(serverThreads);
        // Replies with the method, a space and the request body as UTF-8: a GET with no body gives
        // "GET ", a POST of "hello" gives "POST hello".
        server.createContext("/echo", ex -> {
            seenTestHeader = ex.getRequestHeaders().getFirst("X-Test");
            byte[] body = (ex.getRequestMethod() + " "
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("X-Reply", "yes");
            reply(ex, 200, body);
        });
        server.createContext("/big", ex -> reply(ex, 200, BIG));
        server.createContext("/missing", ex -> reply(ex, 404, "no such page".getBytes(StandardCharsets.UTF_8)));
        // A null body makes reply() send a length of -1, which HttpServer treats as a response
        // with no body.
        server.createContext("/fail", ex -> reply(ex, 500, null));
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // stop(0) stops accepting, and shutdownNow then interrupts any handler thread still
        // running so pool threads do not outlive the test.
        serverThreads.shutdownNow();
    }

    private static void reply(com.sun.net.httpserver.HttpExchange ex, int status, byte[] body) throws java.io.IOException {
        // A length of -1 means no body follows; otherwise the body is sent with exactly
        // body.length as its fixed length.
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        // Closes the exchange in both cases, including the bodiless one where no output stream was
        // opened.
        ex.close();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Binds an ephemeral loopback port and releases it at once, so a connect to that port is very
     * likely refused and reaches the client's error path.
     */
    private static String closedPortUrl() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        return "http://127.0.0.1:" + port + "/";
    }

    /** Polls update() as the engine does, each frame, until a result comes. */
    private static InfinityHTTPResult awaitWrap() throws Exception {
        // Gives up after 20 seconds so a request that never finishes fails the test rather than
        // hanging it.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            InfinityHTTPResult result = InfinityHTTPWrap.update();
            if (result != null) return result;
            Thread.sleep(5);
        }
        throw new AssertionError("no result");
    }

    private static String text(byte[] buffer, int length) {
        return new String(buffer, 0, length, StandardCharsets.UTF_8);
    }

    @Test
    public void wrapSendsGetAndPostAndHandsEachResultOnce() throws Exception {
        // 4096 is the receive buffer size; both echo bodies and the 404 text fit in it.
        InfinityHTTPWrap.initialize(4096);

        InfinityHTTPWrap.sendRequest("GET", url("/echo"), "", null);
        InfinityHTTPResult get = awaitWrap();
        assertFalse(get.responseError);
        assertEquals(200, get.responseCode);
        assertEquals("GET ", text(get.receiveBuffer, get.receivedBytes));
        // HttpServer normalizes header names to a leading capital with the rest lowercase, so
        // X-Reply comes back as X-reply.
        assertTrue(get.receivedHeaders, get.receivedHeaders.contains("X-reply") && get.receivedHeaders.contains("yes"));
        // Once update() has returned a result, the next call gives null until another request is
        // sent.
        assertNull("handed out once", InfinityHTTPWrap.update());

        // Extra headers are passed as one string of CRLF-separated lines.
        InfinityHTTPWrap.sendRequest("POST", url("/echo"), "X-Test: 1\r\nAccept: */*", "hello".getBytes(StandardCharsets.UTF_8));
        InfinityHTTPResult post = awaitWrap();
        assertEquals(200, post.responseCode);
        assertEquals("POST hello", text(post.receiveBuffer, post.receivedBytes));
        // The header separators are hidden strings (README): no request header is split out.
        assertNull(seenTestHeader);
        assertNull(InfinityHTTPWrap.update());
        InfinityHTTPWrap.shutdown();
    }

    /** Reads a client's stream as the engine does, chunk by chunk, to the -1 that ends it. */
    private static boolean drain(InfinityHTTPClient client, ByteArrayOutputStream out) {
        // Each poll asks for at most 4096 bytes; null means nothing new yet, -1 marks the stream's
        // end, and any other count is appended to out.
        InfinityHTTPClientResult result = client.update(4096);
        if (result == null) return false;
        assertTrue(result.receivedBytes <= 4096);
        if (result.receivedBytes == -1) return true;
        assertEquals(200, result.responseCode);
        // The null check covers a result that carries no buffer; the zero-length array is then
        // written with a count that must be 0.
        out.write(result.receiveBuffer == null ? new byte[0] : result.receiveBuffer, 0, result.receivedBytes);
        return false;
    }

    @Test
    public void clientsStreamInChunksSideBySideWithinTheManagersLimit() throws Exception {
        // Allows at most two live clients, so the third request below is refused with null.
        InfinityHTTPManager.initialize(2);
        InfinityHTTPClient small = InfinityHTTPManager.getNewHTTPClient();
        InfinityHTTPClient large = InfinityHTTPManager.getNewHTTPClient();
        assertNull("past the limit", InfinityHTTPManager.getNewHTTPClient());
        small.initialize(1000); // holds less than one network read
        large.initialize(65536);

        small.sendRequest("GET", url("/big"), "", null);
        large.sendRequest("GET", url("/big"), "", null);
        assertTrue(small.CheckIfRunning() && large.CheckIfRunning());
        ByteArrayOutputStream smallBody = new ByteArrayOutputStream();
        ByteArrayOutputStream largeBody = new ByteArrayOutputStream();
        boolean smallDone = false, largeDone = false;
        long end = System.currentTimeMillis() + 30_000;
        // Alternates polls between both clients so the two downloads run side by side, until each
        // has seen -1 or 30 seconds pass.
        while (!(smallDone && largeDone) && System.currentTimeMillis() < end) {
            smallDone = smallDone || drain(small, smallBody);
            largeDone = largeDone || drain(large, largeBody);
            Thread.sleep(1);
        }
        assertTrue("both streams ended", smallDone && largeDone);
        assertArrayEquals(BIG, smallBody.toByteArray());
        assertArrayEquals(BIG, largeBody.toByteArray());
        assertFalse(small.CheckIfRunning());
        assertNull("ended once", small.update(4096));

        // Removal reports true only for a client still held by the manager; a second removal of
        // the same client gives false.
        assertTrue(InfinityHTTPManager.RemoveClient(small));
        assertFalse(InfinityHTTPManager.RemoveClient(small));
        assertThrows("its thread is shut down", RejectedExecutionException.class,
                () -> small.sendRequest("GET", url("/big"), "", null));
        // Removing small freed one of the two slots, so exactly one new client is handed out
        // before the limit is reached again.
        InfinityHTTPClient again = InfinityHTTPManager.getNewHTTPClient();
        assertNotNull("a slot is free again", again);
        assertNull(InfinityHTTPManager.getNewHTTPClient());
        InfinityHTTPManager.RemoveClient(large);
    }

    @Test
    public void aRequestClosedMidStreamLeavesNothingOfItToTheNext() throws Exception {
        InfinityHTTPManager.initialize(1);
        InfinityHTTPClient client = InfinityHTTPManager.getNewHTTPClient();
        client.initialize(1000);
        client.sendRequest("GET", url("/big"), "", null);
        // One 20-second deadline covers both waits below: for the worker to block, and for the
        // second request's body.
        long end = System.currentTimeMillis() + 20_000;
        // until the worker has filled the client's buffer and waits for the engine to drain it
        while (ProgramStart.threadIn("app.billing.StreamingHttpRequestTask", Thread.State.WAITING) == null
                && System.currentTimeMillis() < end) Thread.sleep(1);
        // Closes the first request while its worker is still mid-body, with most of /big left
        // unread.
        client.closeRequest();

        // Reuses the same client; the assertion below fails if any /big bytes reach this second
        // stream.
        client.sendRequest("GET", url("/echo"), "", null);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        while (!drain(client, body) && System.currentTimeMillis() < end) Thread.sleep(1);
        assertEquals("GET ", body.toString(StandardCharsets.UTF_8));
        InfinityHTTPManager.RemoveClient(client);
    }

    @Test
    public void errorStatusAndUnreachableHostGiveAResult() throws Exception {
        InfinityHTTPWrap.initialize(4096);
        InfinityHTTPWrap.sendRequest("GET", url("/missing"), "", null);
        InfinityHTTPResult missing = awaitWrap();
        assertEquals(404, missing.responseCode);
        // A 404 still carries its body into the result.
        assertEquals("no such page", text(missing.receiveBuffer, missing.receivedBytes));

        InfinityHTTPWrap.sendRequest("GET", url("/fail"), "", null);
        InfinityHTTPResult failed = awaitWrap();
        assertEquals(500, failed.responseCode);
        // /fail sends no body, so the result holds the 500 status with 0 bytes received.
        assertEquals(0, failed.receivedBytes);

        // Each call gets a fresh released port; both GET and POST with a body end in responseError
        // instead of a status.
        InfinityHTTPWrap.sendRequest("GET", closedPortUrl(), "", null);
        assertTrue(awaitWrap().responseError);
        InfinityHTTPWrap.sendRequest("POST", closedPortUrl(), "", new byte[] {1});
        assertTrue(awaitWrap().responseError);
        InfinityHTTPWrap.shutdown();

        InfinityHTTPManager.initialize(1);
        InfinityHTTPClient client = InfinityHTTPManager.getNewHTTPClient();
        client.initialize(65536);
        // The same client runs both targets in turn, each to its -1 end marker, to show that a
        // finished request frees it for the next.
        for (String target : new String[] {url("/fail"), closedPortUrl()}) {
            client.sendRequest("GET", target, "", null);
            InfinityHTTPClientResult result = null;
            long end = System.currentTimeMillis() + 20_000;
            while ((result == null || result.receivedBytes != -1) && System.currentTimeMillis() < end) {
                result = client.update(4096);
                Thread.sleep(5);
            }
            assertNotNull(target, result);
            assertEquals(target, -1, result.receivedBytes);
            // Only /fail gets a real answer: it ends without responseError and with status 500,
            // while the closed port ends with responseError set.
            assertEquals(target, target.endsWith("/fail"), !result.responseError);
            if (!result.responseError) assertEquals(500, result.responseCode);
        }
        assertFalse(client.CheckIfRunning());
        InfinityHTTPManager.RemoveClient(client);
    }
}
