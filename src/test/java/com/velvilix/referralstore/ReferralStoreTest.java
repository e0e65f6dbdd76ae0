/*
 * Robolectric tests that open the referral store activity with an explicit intent whose extras
 * point at a local HTTP server, then check what its WebView is asked to load and what it queues
 * for analytics. Before each test the program is started and a loopback server on a free port
 * answers /config with a store URL and /broken with status 500. Every answer bumps configRequests,
 * so a test can tell whether the activity reached the server at all. The WebViewClient is driven
 * by hand, and results are read through Robolectric shadows and the queued analytics records.
 */
package com.velvilix.referralstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtetec.data.analytics.Util.CTODatabaseUtil;
import com.evtetec.data.analytics.objects.RecordProperties;
import com.evtetec.infinity.ProgramStart;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The referral store screen, opened by an intent after the program's start. */
@RunWith(RobolectricTestRunner.class)
public class ReferralStoreTest {

    /**
     * Fresh for each test, so every test gets its own port.
     */
    private HttpServer server;
    private String base;
    /**
     * Counts answers on both paths, not only /config.
     */
    private final AtomicInteger configRequests = new AtomicInteger();

    @Before
    public void startProgramAndConfigServer() throws IOException {
        ProgramStart.start();
        // Port 0 lets the system pick a free port, and backlog 0 takes the default, so base can
        // only be built after start().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The first test expects the activity to hand this URL on with the local server's scheme
        // and host and a trailing slash: base + "/referralstore/storefronts/spring/".
        server.createContext("/config", exchange -> answer(exchange, 200,
                "{\"storeURL\":\"https://cdn.example/referralstore/storefronts/spring\"}"));
        server.createContext("/broken", exchange -> answer(exchange, 500, "down"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 closes at once without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void opensWithItsExtrasFetchesTheConfigAndHandsItToTheBootPage() throws Exception {
        WebView page = webView(open("/config"));
        awaitLoaded(page, base + "/referralstore/bootstrap/");

        // Robolectric's WebView loads nothing, so the page-finished callback is raised by hand;
        // the activity is expected to answer by loading a javascript: URL.
        shadowOf(page).getWebViewClient().onPageFinished(page, base + "/referralstore/bootstrap/");
        String script = shadowOf(page).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:getGCSData(") && script.endsWith(");"));
        // Drops the 22-character prefix and the closing ");", so "javascript:getGCSData({...});"
        // leaves "{...}".
        JSONObject config = new JSONObject(script.substring("javascript:getGCSData(".length(), script.length() - 2));
        assertEquals(base + "/referralstore/storefronts/spring/", config.getString("storeURL"));
    }

    @Test
    public void aMarketLinkOpensOutsideAndAnAnalyticsLinkReachesTheQueue() throws Exception {
        DMNReferralStoreActivity store = open("/config");
        WebView page = webView(store);
        WebViewClient client = shadowOf(page).getWebViewClient();

        // True means the activity handled the link itself rather than letting the WebView load it.
        assertTrue(client.shouldOverrideUrlLoading(page, "market://details?id=com.example.game"));
        Intent market = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.game", market.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(page,
                base + "/dmoanalytics?placement=Grid&creative=game_icon&type=Click&url=market%3A%2F%2Fdetails"));
        List<JsonObject> adActions = queuedAdActions();
        // The second-to-last ad_action, with creative Main_Button, is expected to have been queued
        // when the store opened, before the link.
        JsonObject opened = adActions.get(adActions.size() - 2);
        JsonObject link = adActions.get(adActions.size() - 1);
        assertEquals("Main_Button", opened.get("creative").getAsString());
        assertEquals("game_icon", link.get("creative").getAsString());
        assertEquals("Grid", link.get("placement").getAsString());
        assertEquals("Click", link.get("type").getAsString());
        assertEquals("market://details", link.get("url").getAsString());
        // Taken from the DMO_USER_ID extra that open() sets.
        assertEquals("player-1", link.get("player_id").getAsString());
    }

    @Test
    public void withoutANetworkTheOfflinePageShows() throws IOException {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity manager report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DMNReferralStoreActivity store = open("/config");

        assertEquals("file:///android_asset/offline.html", shadowOf(webView(store)).getLastLoadedUrl());
        // Throws IOException and fails the test if the asset is absent.
        store.getAssets().open("offline.html").close();
        // Zero shows the activity never asked the server for its config.
        assertEquals(0, configRequests.get());
    }

    @Test
    public void aFailedConfigRequestLoadsTheDefaultStore() throws InterruptedException {
        // A 500 answer is expected to fall back to this fixed store URL.
        awaitLoaded(webView(open("/broken")), "http://cdn.example/mobilenetwork/referralstore/default_store/");
    }

    /** Opens the screen as another part would: an explicit intent with its extras. */
    private DMNReferralStoreActivity open(String configPath) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DMNReferralStoreActivity.class)
                .putExtra(DMNReferralStoreActivity.BOOT_URL, base + "/referralstore/bootstrap/")
                .putExtra(DMNReferralStoreActivity.GCS_URL, base + configPath)
                .putExtra(DMNReferralStoreActivity.DMO_USER_ID, "player-1")
                .putExtra(DMNReferralStoreActivity.APP_ID, "com.evtetec.infinity");
        // A null resolution means the activity is not declared in the manifest.
        assertNotNull("in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        // setup() carries the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(DMNReferralStoreActivity.class, intent).setup().get();
    }

    private static WebView webView(DMNReferralStoreActivity store) {
        // Expects the WebView to be the first view in the content frame; any other first child
        // breaks the cast.
        return (WebView) ((ViewGroup) store.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Runs the main looper until the page was asked to load the URL. */
    private static void awaitLoaded(WebView page, String url) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about 10 seconds. The sleep gives the server thread time
        // to answer, and idling the main looper runs whatever the activity posted back.
        for (int i = 0; i < 1000 && !url.equals(shadowOf(page).getLastLoadedUrl()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After a timeout, this reports the expected URL beside the last one loaded.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }

    /** The values of the queued ad_action events, oldest first. */
    private static List<JsonObject> queuedAdActions() {
        // Ascending keys give "oldest first" only if record keys grow as records are added.
        TreeMap<Long, JsonObject> bySequence = new TreeMap<>();
        for (Map.Entry<Long, RecordProperties> entry : CTODatabaseUtil.getAllAnalyticsRecords()) {
            if ("ad_action".equals(entry.getValue().getEvent().getName())) {
                bySequence.put(entry.getKey(), entry.getValue().getEvent().getEventProps());
            }
        }
        // With no ad_action records this is empty, and the second test's get(size - 2) would
        // throw.
        return new ArrayList<>(bySequence.values());
    }

    private void answer(HttpExchange exchange, int status, String body) throws IOException {
        // Counted before replying, so even a 500 counts as a request.
        configRequests.incrementAndGet();
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The UTF-8 byte count, not the string length, is the content length. A length of 0 would
        // make HttpServer send chunked, but no body here is empty.
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
