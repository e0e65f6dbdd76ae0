/*
 * Exercises the analytics library end to end under Robolectric, starting from the program's own
 * launch, so each test begins with the start and foreground events the activity queued. Tests
 * point the shared config's API host at a CollectingServer and ask for sends with flushQueue. They
 * then play the Android host by running the CTOAnalyticsService the library asked to start.
 * Results are read from the server's records and batches and from the in-memory queue that
 * CTODatabaseUtil returns, sorted by sequence. The library sends and stores on its own threads, so
 * most checks go through await. startAsNewProcess resets the static instance and the events map
 * before every test, so no queue leaks from one test into the next.
 */
package com.evtetec.data.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.Priority;
import com.evtetec.data.analytics.Config.CTOConfig;
import com.evtetec.data.analytics.Util.CTODatabaseUtil;
import com.evtetec.data.analytics.Util.CTOUtils;
import com.evtetec.data.analytics.builders.events.GuestInfoBuilder;
import com.evtetec.data.analytics.builders.events.PageViewBuilder;
import com.evtetec.data.analytics.builders.global.FlexFieldBuilder;
import com.evtetec.data.analytics.builders.media.standard.InitMediaBuilder;
import com.evtetec.data.analytics.builders.media.standard.MediaPlayBuilder;
import com.evtetec.data.analytics.objects.RecordProperties;
import com.evtetec.infinity.InfinityNativeActivity;
import com.evtetec.infinity.ProgramStart;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import collector.CollectingServer;

/** The analytics jobs, from the program's start: init, tracking, flush, store, sessions. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * Replaced on every startAsNewProcess, so lifecycle calls such as pause and resume drive the
     * newest activity.
     */
    private ActivityController<InfinityNativeActivity> program;
    /**
     * Set only by collectAt; tests that never send leave it null.
     */
    private CollectingServer server;

    @Before
    public void startProgram() throws InterruptedException {
        startAsNewProcess();
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void initReadsThePlistAndTheStartIsLoggedUnderTheActivitysSession() {
        // _ctoConfig is the config that init loaded at the program's start, read here field by
        // field.
        CTOConfig config = CTOAnalytics.sharedAnalyticsManager()._ctoConfig;
        assertEquals("game", config.getCtoAppName());
        assertEquals("http://127.0.0.1:8089/", config.getApiHost());
        assertEquals(Integer.valueOf(10), config.getMaxBatchSize());
        assertEquals(Integer.valueOf(1800000), config.getSessionExpirationTimeInMilliSecs());
        assertFalse(config.getInProduction());
        assertNull("the secret's value is hidden", config.getDevelopmentApiSecret());

        List<RecordProperties> queued = queued();
        // queued() orders by sequence, so the launch's two events appear in the order they were
        // logged.
        assertEquals(Arrays.asList("start", "foreground"), names(queued));
        assertNotNull(queued.get(0).getSession().getId());
        // Both launch events carry the same session id, so the start is logged under the
        // activity's session.
        assertEquals(queued.get(0).getSession().getId(), queued.get(1).getSession().getId());
    }

    @Test
    public void logsEventsOfSeveralKindsAndRefusesABuilderMissingARequiredValue() {
        CTOAnalytics analytics = CTOAnalytics.sharedAnalyticsManager();
        analytics.logCTO(PageViewBuilder.createPageViewBuilder("level-1", "game", "map", 0));
        InitMediaBuilder media = InitMediaBuilder.createInitMediaBuilder("intro", "game", "video", "auto", "p1", "native", "1");
        analytics.logCTO(media);
        analytics.logCTO(MediaPlayBuilder.createMediaPlayBuilder(media, 0f));
        // The second argument is empty here, so this builder lacks a required value: the expected
        // names hold only one page_view, so this one never reaches the queue.
        analytics.logCTO(PageViewBuilder.createPageViewBuilder("level-2", "", "map", 0));
        Map<String, Object> values = new HashMap<>();
        values.put("a", "banner");
        // The null-valued entry is dropped from the props; the expected JSON holds only a.
        values.put("b", null);
        analytics.logAnalyticsEvent("ad_action", Priority.MEDIUM, values);

        List<RecordProperties> queued = queued();
        assertEquals(Arrays.asList("start", "foreground", "page_view", "media_action", "media_action", "ad_action"), names(queued));
        // Index 4 is the play event: 0 and 1 are start and foreground, 2 is the page view and 3 is
        // the init media event.
        JsonObject play = queued.get(4).getEvent().getEventProps();
        assertEquals("play", play.get(CTOConstants.Attribute_Media_Action_Type).getAsString());
        // The play event carries the session id of the InitMediaBuilder it was built from, which
        // ties both media events together.
        assertEquals(media.getMediaSessionId(), play.get(CTOConstants.Attribute_Media_Session_Id).getAsString());
        assertEquals(JsonParser.parseString("{a:'banner'}"), queued.get(5).getEvent().getEventProps());
    }

    @Test
    public void flushSendsTheQueuedEventsToTheCollectingServerAndTheyLeaveTheQueue() throws Exception {
        collectAt(CollectingServer.start(0));
        // A non-ASCII page id checks that the text reaches the server unchanged; it is searched
        // for verbatim in the records below.
        CTOAnalytics.sharedAnalyticsManager().logCTO(PageViewBuilder.createPageViewBuilder("меню", "game", "main", 0));
        // flushQueue only asks for the service to be started; runStartedService then runs it.
        CTOAnalytics.sharedAnalyticsManager().flushQueue(false);
        runStartedService();

        List<String> sent = new ArrayList<>();
        for (JsonObject record : server.records()) sent.add(record.getAsJsonObject("event").get("n").getAsString());
        // Sorted because the order in which the server received the records is not asserted.
        assertEquals(Arrays.asList("foreground", "page_view", "start"), sent.stream().sorted().toList());
        assertTrue(server.records().toString().contains("\"pid\":\"меню\""));
        assertTrue(queued().isEmpty());
    }

    @Test
    public void aFlushAskedForIsSentWhenAnotherStartComesBeforeItsSendRuns() throws Exception {
        collectAt(CollectingServer.start(0));
        CTOAnalyticsService service = Robolectric.buildService(CTOAnalyticsService.class).create().get();
        // The test holds CTOAnalyticsService.class's monitor across both calls, so any service
        // work that locks that monitor waits until the second, plain start has been delivered.
        synchronized (CTOAnalyticsService.class) {
            service.onStartCommand(new Intent().putExtra("FLUSH_ALL_EVENTS", true), 0, 1);
            service.onStartCommand(new Intent(), 0, 2);
        }
        // Two records are the launch's start and foreground, sent although a start without the
        // flush extra came after the flush request.
        await(() -> server.records().size() == 2);
    }

    @Test
    public void eventsAreSentWhileOnANetworkThatIsNeitherWifiNorMobile() throws Exception {
        collectAt(CollectingServer.start(0));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The device first goes offline and updateConnectivityStatus records that state; then an
        // Ethernet network connects.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CTOUtils.updateConnectivityStatus(RuntimeEnvironment.getApplication());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        CTOAnalytics.sharedAnalyticsManager().flushQueue(false);
        runStartedService();

        // Both launch events go out over a network of type Ethernet.
        assertEquals(2, server.records().size());
    }

    @Test
    public void aFullQueueSendsItsFullBatchesAndKeepsTheRest() throws Exception {
        collectAt(CollectingServer.start(0));
        // Thirty page views plus the two launch events make 32 queued. With a batch size of 10,
        // three full batches send 30 and 2 stay. No flushQueue call is made: logging alone starts
        // the service, or runStartedService would fail its assertion.
        for (int i = 0; i < 30; i++) {
            CTOAnalytics.sharedAnalyticsManager().logCTO(PageViewBuilder.createPageViewBuilder("p" + i, "game", "main", 0));
        }
        runStartedService();

        assertEquals(30, server.records().size());
        assertEquals(2, queued().size());
    }

    @Test
    public void eventsThatCouldNotBeSentAreStoredAndReadBackOnTheNextStart() throws Exception {
        // A server that is started and then stopped right away gives a URL where nothing listens,
        // so every send fails.
        CollectingServer gone = CollectingServer.start(0);
        gone.stop();
        collectAt(gone);
        String firstSession = queued().get(0).getSession().getId();
        CTOAnalytics.sharedAnalyticsManager().flushQueue(false);
        runStartedService();
        // After the failed send, the events leave the in-memory queue although nothing reached a
        // server.
        await(() -> queued().isEmpty());

        // The restart clears the in-memory queue, so the four events that come back are the two
        // stored from the first run plus the new run's start and foreground.
        startAsNewProcess();
        await(() -> queued().size() == 4);
        List<RecordProperties> queued = queued();
        assertEquals(Arrays.asList("start", "foreground", "start", "foreground"), names(queued));
        // Stored events keep the session of the run that logged them, while the new run gets a
        // session of its own.
        assertEquals(firstSession, queued.get(0).getSession().getId());
        assertNotEquals(firstSession, queued.get(2).getSession().getId());

        // a second failed flush stores the read-back events once, not twice
        collectAt(gone);
        CTOAnalytics.sharedAnalyticsManager().flushQueue(false);
        runStartedService();
        await(() -> queued().isEmpty());
        // The database file is read directly, inside CTODatabaseUtil's class monitor, so the read
        // doesn't overlap library code that locks the same monitor.
        synchronized (CTODatabaseUtil.class) {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                    .getDatabasePath("cto.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
            assertEquals(4, DatabaseUtils.longForQuery(db, "select count(*) from event", null));
            // Four rows with four distinct sentSeq values show that the two read-back events were
            // not stored a second time.
            assertEquals(4, DatabaseUtils.longForQuery(db, "select count(distinct sentSeq) from event", null));
            db.close();
        }
    }

    @Test
    public void aGivenGuestGoesOutWithItsSubIdAndStaysAfterTheFlushItAsksFor() throws Exception {
        collectAt(CollectingServer.start(0));
        GuestInfoBuilder guest = GuestInfoBuilder.createGuestInfoBuilder();
        guest.setUserId("guest-1");
        guest.setUserSubId("sub-2");
        CTOAnalytics.sharedAnalyticsManager().logCTO(guest);
        runStartedService();
        // A second batch, sent separately, checks that the guest is not used up by the first
        // flush.
        sendAnotherBatch();

        assertEquals(2, server.batches().size());
        for (JsonObject batch : server.batches()) {
            assertEquals(JsonParser.parseString("{id:'guest-1',sid:'sub-2',d:''}"), batch.get("guest"));
        }
    }

    @Test
    public void aLoggedFlexBuilderGoesOutInEveryBatch() throws Exception {
        collectAt(CollectingServer.start(0));
        FlexFieldBuilder flex = FlexFieldBuilder.createFlexFieldBuilder("msg", "f1", "f2");
        flex.setField3("f3");
        CTOAnalytics.sharedAnalyticsManager().logCTO(flex);
        CTOAnalytics.sharedAnalyticsManager().flushQueue(false);
        runStartedService();
        // The flex values must appear in both batches, so logging the builder sets batch-level
        // data rather than queuing a one-off event.
        sendAnotherBatch();

        assertEquals(2, server.batches().size());
        for (JsonObject batch : server.batches()) {
            assertEquals(JsonParser.parseString("{m:'msg',t1:'f1',t2:'f2',t3:'f3'}"), batch.get("flex"));
        }
        // Nothing stays queued after both sends.
        assertTrue(queued().isEmpty());
    }

    @Test
    public void theActivityEndsAnExpiredSessionAndStartsANewOne() throws InterruptedException {
        String first = queued().get(0).getSession().getId();
        // A quick pause and resume within the session adds one foreground event under the first
        // session, making three.
        program.pause().resume();
        await(() -> queued().size() == 3);

        program.pause();
        // Thirty-one minutes is past the config's 1,800,000 ms (30 minutes), so the resume logs
        // session_end for the old session, then a foreground event in a new one.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        program.resume();
        await(() -> queued().size() == 5);

        List<RecordProperties> queued = queued();
        assertEquals(Arrays.asList("start", "foreground", "foreground", "session_end", "foreground"), names(queued));
        assertEquals(first, queued.get(2).getSession().getId());
        assertEquals(first, queued.get(3).getSession().getId());
        assertNotEquals(first, queued.get(4).getSession().getId());
        JsonObject end = queued.get(3).getEvent().getEventProps();
        // The end event's stts is not after its edts.
        assertTrue(end.get("stts").getAsLong() <= end.get("edts").getAsLong());
    }

    @Test
    public void anEventLoggedBeforeTheStoredSessionIsReadKeepsItsSession() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Stores a session id and refresh time in the meta table; the await below waits for the
        // write to land.
        CTODatabaseUtil.updateEventMetaProp(app, "current_session_id", "stored");
        CTODatabaseUtil.updateEventMetaProp(app, "session_refresh_time", "1");
        await(() -> "1".equals(CTODatabaseUtil.getEventMetaPropValue(app, "session_refresh_time")));
        // Dropping the instance makes the next init run as in a new process and restore the stored
        // session.
        ReflectionHelpers.setStaticField(CTOAnalytics.class, "_instance", null);
        Thread restore;
        // While the test holds CTODatabaseUtil's monitor, the library's restore thread blocks on
        // it. A page view is logged in that window, before the stored session has been read.
        synchronized (CTODatabaseUtil.class) {
            CTOAnalytics.init(app);
            // the library's thread restoring the stored session, once it waits for the store
            await(() -> ProgramStart.threadIn(CTOAnalytics.class.getName() + "$", Thread.State.BLOCKED) != null);
            restore = ProgramStart.threadIn(CTOAnalytics.class.getName() + "$", Thread.State.BLOCKED);
            CTOAnalytics.sharedAnalyticsManager().logCTO(PageViewBuilder.createPageViewBuilder("menu", "game", "main", 0));
        }
        // After the restore thread ends, a second page view is logged with the stored session in
        // place.
        restore.join();
        CTOAnalytics.sharedAnalyticsManager().logCTO(PageViewBuilder.createPageViewBuilder("menu", "game", "main", 0));

        List<RecordProperties> queued = queued();
        // Indexes 2 and 3 follow the launch's two events; both page views must share a session, so
        // the restore does not swap the session under an event already logged.
        assertEquals(Arrays.asList("page_view", "page_view"), names(queued.subList(2, 4)));
        assertEquals(queued.get(2).getSession().getId(), queued.get(3).getSession().getId());
    }

    /** Starts the program as a new process would: no analytics instance yet, no queue in memory. */
    private void startAsNewProcess() throws InterruptedException {
        ReflectionHelpers.setStaticField(CTOAnalytics.class, "_instance", null);
        // Clearing the static events map drops the previous test's in-memory queue; stored events
        // stay in the database.
        ReflectionHelpers.<Map<?, ?>>getStaticField(CTODatabaseUtil.class, "eventsMap").clear();
        program = ProgramStart.start();
        // The service reads its config from a static field, so it is pointed at the new instance's
        // config object; collectAt later changes that same object's host.
        ReflectionHelpers.setStaticField(CTOAnalyticsService.class, "caConfig",
                CTOAnalytics.sharedAnalyticsManager()._ctoConfig);
        await(() -> InfinityNativeActivity.isAppStarted(program.get()));
    }

    private void collectAt(CollectingServer server) {
        this.server = server;
        // The config object is shared with the service through caConfig, so the library and the
        // service both send to this server.
        CTOAnalytics.sharedAnalyticsManager()._ctoConfig.setApiHost(server.url());
    }

    /** Logs a page view and, as if the flush debounce had passed, flushes it in a batch of its own. */
    private static void sendAnotherBatch() throws InterruptedException {
        CTOAnalytics.sharedAnalyticsManager().logCTO(PageViewBuilder.createPageViewBuilder("menu", "game", "main", 0));
        ReflectionHelpers.setField(CTOAnalytics.sharedAnalyticsManager(), "_lastServiceStartTime", 0L);
        CTOAnalytics.sharedAnalyticsManager().flushQueue(false);
        // Zeroing _lastServiceStartTime is what lets this flushQueue start the service again;
        // without it, runStartedService would find no new start.
        runStartedService();
    }

    /** Plays the host: runs the service the library asked to start, until its send ends. */
    private static void runStartedService() throws InterruptedException {
        Intent intent;
        do {
            // Started services of other classes are skipped. If the list runs out before
            // CTOAnalyticsService shows up, the next pull returns null and the assertion fails.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull("service started", intent);
        } while (!intent.getComponent().getClassName().equals(CTOAnalyticsService.class.getName()));
        Robolectric.buildService(CTOAnalyticsService.class, intent).create().startCommand(0, 1);
        // The send runs off the test thread, so the helper waits until the service reports it is
        // no longer running.
        await(() -> !CTOAnalyticsService.isRunning());
    }

    /** The queued events, in sequence order. */
    private static List<RecordProperties> queued() {
        // A TreeMap sorted on the sequence key gives ascending sequence order whatever order
        // getAllAnalyticsRecords yields.
        TreeMap<Long, RecordProperties> bySequence = new TreeMap<>();
        for (Map.Entry<Long, RecordProperties> entry : CTODatabaseUtil.getAllAnalyticsRecords()) {
            bySequence.put(entry.getKey(), entry.getValue());
        }
        return new ArrayList<>(bySequence.values());
    }

    private static List<String> names(List<RecordProperties> records) {
        List<String> names = new ArrayList<>();
        for (RecordProperties record : records) names.add(record.getEvent().getName());
        return names;
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 polls 10 ms apart, about 10 s. A last check after the loop decides the
        // assertion, so a condition that turns true on the final poll still passes.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue("in time", condition.getAsBoolean());
    }
}
