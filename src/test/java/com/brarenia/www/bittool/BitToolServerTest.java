package com.brarenia.www.bittool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.brarenia.www.ServerRoutes.json;
import static com.brarenia.www.ServerRoutes.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.ServerRoutes;
import com.brarenia.www.bittool.auth.BTPKCE;
import com.brarenia.www.bittool.core.BTCredits;
import com.brarenia.www.bittool.core.BTSession;
import com.brarenia.www.bittool.core.BTTokenStore;
import com.brarenia.www.bittool.core.BTTokens;
import com.brarenia.www.bittool.task.BTChatModel;
import com.brarenia.www.bittool.task.BTSSEClient;
import com.brarenia.www.bittool.task.BTTaskEvent;
import com.brarenia.www.bittool.task.BTTaskService;
import com.brarenia.www.bittool.ui.BTTokenProfileActivity;
import com.brarenia.www.bittool.ui.BTTopicActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Error paths of the assistant's server calls that its stand-in never gives, against canned replies
 * of a local MockWebServer (brarenia.bittool_api_base): expired and revoked sessions, a failing
 * event stream, a full queue, a refused answer without a message, texts that stay in writing; and
 * the PKCE rule. The jobs themselves run
 * against the stand-in in AssistantTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BitToolServerTest {

    private static final String API = "/api/v1";
    private static MockWebServer server;
    private static final ServerRoutes routes = new ServerRoutes();

    @BeforeClass
    public static void startServer() throws IOException {
        server = new MockWebServer();
        server.setDispatcher(routes);
        server.start(InetAddress.getLoopbackAddress(), 0);
        System.setProperty("brarenia.bittool_api_base", server.url(API).toString());
        System.setProperty("brarenia.bittool_web_base", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws IOException {
        System.clearProperty("brarenia.bittool_api_base");
        System.clearProperty("brarenia.bittool_web_base");
        server.shutdown();
    }

    @Before
    public void signedIn() {
        routes.reset();
        long now = System.currentTimeMillis();
        BTSession.shared().apply(new BTTokens("at-0", now + 3_600_000L, "rt-0", now + 86_400_000L), null);
    }

    @After
    public void tearDown() {
        Screens.dropEventBus();
    }

    @Test
    public void pkceFollowsRfc7636AndTheStateCarriesTheAppId() {
        // RFC 7636, appendix B.
        assertEquals("E9Melhoa2OwvFrEMTJguCHaoeK1t8URWbuGJSstw-cM",
                BTPKCE.challengeOf("dBjftJeZ4CVP-mB92K27uhbUJU1p1r_wW1gFWFOEjXk"));
        BTPKCE pkce = BTPKCE.create("com.brarenia.www");
        assertTrue(pkce.verifier, pkce.verifier.matches("[A-Za-z0-9_-]{43,128}"));
        assertEquals(BTPKCE.challengeOf(pkce.verifier), pkce.challenge);
        assertEquals("com.brarenia.www", BTPKCE.applicationIdOf(pkce.state));
        assertNull(BTPKCE.applicationIdOf("nonce-only"));
    }

    @Test
    public void expiredAccessIsRefreshedAndReplayedOnceAndARevokedSessionEnds() throws Exception {
        String credits = "GET " + API + "/billing/credits";
        routes.on(credits, json("{\"code\":1401}"), json("{\"code\":0,\"data\":{\"balance\":7}}"));
        routes.on("POST " + API + "/auth/refresh", json("{\"code\":0,\"data\":{\"accessToken\":\"at-2\","
                + "\"refreshToken\":\"rt-2\",\"expires_in\":3600}}"));
        AtomicReference<BTCredits> got = new AtomicReference<>();
        BTTaskService.shared().loadCredits(got::set);
        waitFor(() -> got.get() != null);
        assertEquals(Integer.valueOf(7), got.get().balance);
        assertEquals("Bearer at-0", routes.take(credits).getHeader("Authorization"));
        assertEquals("rt-0", routes.body("POST " + API + "/auth/refresh").getString("refreshToken"));
        assertEquals("Bearer at-2", routes.take(credits).getHeader("Authorization"));

        // The refresh is refused as revoked (2005): the caller gets nothing and the session ends.
        routes.on(credits, json("{\"code\":1401}"));
        routes.on("POST " + API + "/auth/refresh", json("{\"code\":2005}"));
        List<BTCredits> answers = Collections.synchronizedList(new ArrayList<>());
        BTTaskService.shared().loadCredits(answers::add);
        waitFor(() -> !answers.isEmpty());
        assertNull(answers.get(0));
        assertFalse(BTSession.shared().isLoggedIn());
        assertNull(BTTokenStore.loadTokens());
    }

    @Test
    public void callsMadeWithAnExpiringAccessTokenShareOneRefresh() throws Exception {
        long now = System.currentTimeMillis();
        BTSession.shared().apply(new BTTokens("at-old", now + 60_000L, "rt-0", now + 86_400_000L), null);
        String credits = "GET " + API + "/billing/credits";
        routes.on(credits, json("{\"code\":0,\"data\":{\"balance\":5}}"));
        routes.on("POST " + API + "/auth/refresh", json("{\"code\":0,\"data\":{\"accessToken\":\"at-2\","
                + "\"refreshToken\":\"rt-2\",\"expires_in\":3600}}"));
        List<BTCredits> answers = Collections.synchronizedList(new ArrayList<>());
        BTTaskService.shared().loadCredits(answers::add);
        BTTaskService.shared().loadCredits(answers::add);
        waitFor(() -> answers.size() == 2);
        assertEquals(1, routes.count("POST " + API + "/auth/refresh"));
        assertEquals("Bearer at-2", routes.take(credits).getHeader("Authorization"));
        assertEquals("Bearer at-2", routes.take(credits).getHeader("Authorization"));
        assertEquals("rt-2", BTTokenStore.loadTokens().refreshToken);
    }

    @Test
    public void aFailingStreamFallsBackToPollingAndResumesFromItsCursor() throws Exception {
        String events = "GET " + API + "/tasks/T3/events";
        routes.on(events, new MockResponse().setResponseCode(503).setBody("busy"));
        routes.on("GET " + API + "/tasks/T3/events/poll", json("{\"code\":0,\"data\":{\"terminal\":true,\"events\":["
                + "{\"eventId\":1,\"messageNo\":\"M\",\"eventType\":\"STAGE\"},"
                + "{\"eventId\":1,\"messageNo\":\"M\",\"eventType\":\"STAGE\"},"
                + "{\"eventId\":2,\"messageNo\":\"M\",\"eventType\":\"COMPLETED\"}]}}"));
        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        new BTSSEClient("T3", new RecordingDelegate(seen)).start();
        // Each failed connection is retried after its backoff; the third failure switches to polling.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return seen.contains("finish");
        });
        assertEquals(3, routes.count(events));
        assertEquals(java.util.Arrays.asList("degrade", "event 1", "event 2", "finish"), seen);
        RecordedRequest poll = routes.take("GET " + API + "/tasks/T3/events/poll");
        assertEquals("0", poll.getRequestUrl().queryParameter("after"));
        assertEquals("Bearer at-0", poll.getHeader("Authorization"));
    }

    @Test
    public void aSendRefusedForAFullQueueIsAllowedAgainOnceTheRunningMessageIsFoundFinished() {
        String send = "POST " + API + "/messages";
        routes.on(send, json("{\"code\":5003}"),
                json("{\"code\":0,\"data\":{\"taskNo\":\"T5\",\"messageNo\":\"M2\",\"seq\":2}}"));
        routes.on("GET " + API + "/tasks/T5/messages",
                json("{\"code\":0,\"data\":[{\"messageNo\":\"M1\",\"seq\":1,\"status\":\"RUNNING\"}]}"));
        routes.on("GET " + API + "/tasks/T5/messages/M1",
                json("{\"code\":0,\"data\":{\"messageNo\":\"M1\",\"seq\":1,\"status\":\"COMPLETED\"}}"));
        BTChatModel chat = new BTChatModel(Screens.app(), "T5", null);
        chat.submit("And ETH?", null, null);
        waitFor(() -> !chat.isSending);
        // The running message's stream is refused (404) before its terminal event: settling finds
        // the message finished.
        chat.reloadMessages();
        waitFor(() -> chat.find("M1") != null && "COMPLETED".equals(chat.find("M1").status));
        chat.submit("And ETH?", null, null);
        waitFor(() -> !chat.isSending);
        assertEquals(2, routes.count(send));
    }

    @Test
    public void aTopicAnalysisStillInWritingAfterItsPollsOffersRetry() {
        routes.on("GET " + API + "/dashboard/SMART_MONEY", json("{\"code\":0,\"data\":{\"module\":\"SMART_MONEY\","
                + "\"scope\":\"BTC\",\"status\":\"READY\",\"detailStatus\":\"GENERATING\"}}"));
        Activity topic = Robolectric.buildActivity(BTTopicActivity.class,
                BTTopicActivity.intent(Screens.app(), "SMART_MONEY", null)).setup().get();
        // Polled every 7 s; past 26 polls the analysis is called slow and Retry is offered.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            return shows(topic, topic.getString(R.string.bt_common_retry));
        });
        assertTrue(shows(topic, topic.getString(R.string.bt_dash_detail_slow)));
    }

    @Test
    public void aTokenProfileLeftWhileItsSnapshotIsWrittenFetchesItAgainOnReturn() {
        routes.on("GET " + API + "/assets/bitcoin", json("{\"code\":0,\"data\":{\"identityStatus\":\"READY\","
                + "\"name\":\"Bitcoin\",\"symbol\":\"BTC\"}}"));
        String snapshot = "GET " + API + "/assets/bitcoin/sections/snapshot";
        routes.on(snapshot, json("{\"code\":0,\"data\":{\"status\":\"GENERATING\"}}"));
        ActivityController<BTTokenProfileActivity> profile = Robolectric.buildActivity(BTTokenProfileActivity.class,
                BTTokenProfileActivity.intent(Screens.app(), "bitcoin")).setup();
        String generating = profile.get().getString(R.string.bt_dash_status_generating);
        waitFor(() -> routes.count(snapshot) == 1 && shows(profile.get(), generating));
        profile.pause().stop();
        routes.on(snapshot, json("{\"code\":0,\"data\":{\"status\":\"READY\",\"textContent\":\"Hashrate is at a high\"}}"));
        profile.start().resume();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            return shows(profile.get(), "Hashrate is at a high");
        });
    }

    @Test
    public void aFailedAnswerToAQuestionCardWithoutAMessageShowsTheGenericFailure() {
        routes.on("POST " + API + "/tasks/T4/messages/M4/ask/A1/answers",
                new MockResponse().setResponseCode(503).setBody("{\"code\":9001}"));
        BTChatModel chat = new BTChatModel(Screens.app(), "T4", null);
        AtomicReference<String> error = new AtomicReference<>();
        chat.answerAsk("M4", "A1", new JSONArray(), error::set);
        waitFor(() -> error.get() != null);
        assertEquals(Screens.app().getString(R.string.bt_ask_answerFailed), error.get());
    }

    // ---- helpers ----

    /** Whether a shown text view of the screen holds the text. */
    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static final class RecordingDelegate implements BTSSEClient.Delegate {
        private final List<String> seen;

        RecordingDelegate(List<String> seen) {
            this.seen = seen;
        }

        @Override public void sseDidReceiveSnapshot(long r, long l, String m, String s, Integer q) { seen.add("snapshot"); }
        @Override public void sseDidReceiveEvent(BTTaskEvent event) { seen.add("event " + event.eventId); }
        @Override public void sseDidWarn() { seen.add("warn"); }
        @Override public void sseDidFinish() { seen.add("finish"); }
        @Override public void sseDidFail(int code, String message) { seen.add("fail " + code); }
        @Override public void sseDidDegradeToPolling() { seen.add("degrade"); }
    }
}
