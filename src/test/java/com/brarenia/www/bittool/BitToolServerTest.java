package com.brarenia.www.bittool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.brarenia.www.ServerRoutes.json;
import static com.brarenia.www.ServerRoutes.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.ServerRoutes;
import com.brarenia.www.bittool.auth.BTAuthService;
import com.brarenia.www.bittool.auth.BTPKCE;
import com.brarenia.www.bittool.core.BTConfig;
import com.brarenia.www.bittool.core.BTCredits;
import com.brarenia.www.bittool.core.BTCreditsShortfall;
import com.brarenia.www.bittool.core.BTSession;
import com.brarenia.www.bittool.core.BTTokenStore;
import com.brarenia.www.bittool.core.BTTokens;
import com.brarenia.www.bittool.render.BTValueFormatter;
import com.brarenia.www.bittool.task.BTChatModel;
import com.brarenia.www.bittool.task.BTSSEClient;
import com.brarenia.www.bittool.task.BTTaskEvent;
import com.brarenia.www.bittool.task.BTTaskService;
import com.brarenia.www.bittool.ui.BTBillingActivity;
import com.brarenia.www.bittool.ui.BTMainActivity;
import com.brarenia.www.bittool.ui.BTOnboardingActivity;
import com.brarenia.www.ui.splash.SplashActivity;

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
 * The assistant's server jobs against a local MockWebServer (brarenia.bittool_api_base): PKCE
 * sign-in, authorised calls with refresh and sign-out, the task event stream, and the credits
 * check on sending.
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
    public void signInSendsTheChallengeAndExchangesTheCallbackCodeWithTheVerifier() throws Exception {
        routes.on("POST " + API + "/native-auth/session", json("{\"code\":0,\"data\":{\"authUrl\":\""
                + server.url("/authorize") + "\",\"sessionId\":\"s-1\"}}"));
        routes.on("POST " + API + "/native-auth/token", json("{\"code\":0,\"data\":{\"accessToken\":\"at-1\","
                + "\"refreshToken\":\"rt-1\",\"expires_in\":3600,\"user\":{\"userNo\":\"u1\",\"email\":\"a@b.c\"}}}"));
        ActivityController<BTOnboardingActivity> controller = Robolectric.buildActivity(
                BTOnboardingActivity.class, BTOnboardingActivity.intent(Screens.app(), null)).setup();
        BTOnboardingActivity onboarding = controller.get();
        View action = viewWithText(onboarding, onboarding.getString(R.string.bt_onboard_continue));
        for (int i = 0; i < 5; i++) {
            action.performClick(); // four intro pages, then "sign in"
        }

        JSONObject session = routes.body("POST " + API + "/native-auth/session");
        assertEquals("S256", session.getString("codeChallengeMethod"));
        assertEquals(BTConfig.REDIRECT_URI, session.getString("redirectUri"));
        String state = session.getString("state");
        assertEquals(onboarding.getPackageName(), BTPKCE.applicationIdOf(state));
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.url("/authorize").toString(), browser.getDataString());

        // A callback of another attempt is ignored; the browser's callback opens the app, which
        // hands it on to the waiting sign-in.
        BTAuthService.shared().handleCallback(onboarding, Uri.parse(BTConfig.REDIRECT_URI + "?code=x&state=other"));
        Intent callback = new Intent(Intent.ACTION_VIEW,
                Uri.parse(BTConfig.REDIRECT_URI + "?code=c-1&state=" + Uri.encode(state)))
                .setClass(Screens.app(), SplashActivity.class);
        Screens.start(callback, "bt-01-callback");
        controller.newIntent(nextStarted());

        JSONObject token = routes.body("POST " + API + "/native-auth/token");
        assertEquals("c-1", token.getString("code"));
        assertEquals("s-1", token.getString("sessionId"));
        assertEquals(session.getString("codeChallenge"), BTPKCE.challengeOf(token.getString("codeVerifier")));
        waitFor(() -> "at-1".equals(BTSession.shared().accessTokenSnapshot()));
        assertEquals("rt-1", BTTokenStore.loadTokens().refreshToken);
        assertEquals(BTMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, routes.count("POST " + API + "/native-auth/token"));
    }

    @Test
    public void billingScreenShowsTheCreditsLoadedWithTheAccessToken() throws Exception {
        routes.on("GET " + API + "/billing/credits", json("{\"code\":0,\"data\":{\"balance\":1234,\"plan\":\"PRO\"}}"));
        Activity billing = Robolectric.buildActivity(BTBillingActivity.class,
                new Intent(Screens.app(), BTBillingActivity.class)).setup().get();
        assertEquals("Bearer at-0", routes.take("GET " + API + "/billing/credits").getHeader("Authorization"));
        String shown = BTValueFormatter.grouped(1234);
        waitFor(() -> findWithText(billing.getWindow().getDecorView(), shown) != null);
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
    public void signOutRevokesTheRefreshTokenAndSignedInScreensThenClose() throws Exception {
        routes.on("POST " + API + "/auth/logout", json("{\"code\":0}"));
        boolean[] done = {false};
        BTSession.shared().signOut(() -> done[0] = true);
        waitFor(() -> done[0]);
        assertEquals("rt-0", routes.body("POST " + API + "/auth/logout").getString("refreshToken"));
        assertFalse(BTSession.shared().isLoggedIn());

        Activity billing = Robolectric.buildActivity(BTBillingActivity.class,
                new Intent(Screens.app(), BTBillingActivity.class)).setup().get();
        assertTrue(billing.isFinishing());
        Screens.settle(100);
        assertEquals(0, routes.count("GET " + API + "/billing/credits"));
    }

    @Test
    public void taskEventStreamDrivesTheChatUntilTheAnswerIsSettled() throws Exception {
        routes.on("GET " + API + "/tasks/T1", json("{\"code\":0,\"data\":{\"taskNo\":\"T1\",\"title\":\"Q\"}}"));
        routes.on("GET " + API + "/tasks/T1/messages", json("{\"code\":0,\"data\":[{\"messageNo\":\"M1\","
                + "\"seq\":1,\"status\":\"RUNNING\",\"text\":\"hi\"}]}"));
        routes.on("GET " + API + "/tasks/T1/events", new MockResponse()
                .setHeader("Content-Type", "text/event-stream")
                .setBody(": keepalive\n\n"
                        + "event: snapshot\ndata: {\"resumeFrom\":0,\"lastEventId\":2,\"activeMessageNo\":\"M1\",\"activeMessageStatus\":\"RUNNING\"}\n\n"
                        + "id: 1\ndata: {\"messageNo\":\"M1\",\"eventType\":\"STAGE\",\"stage\":\"EXECUTING\",\"progress\":40}\n\n"
                        + "id: 1\ndata: {\"messageNo\":\"M1\",\"eventType\":\"STAGE\",\"stage\":\"PLANNED\"}\n\n"
                        + "id: 2\ndata: {\"messageNo\":\"M1\",\"eventType\":\"COMPLETED\"}\n\n"
                        + "event: done\ndata: {}\n\n"));
        routes.on("GET " + API + "/tasks/T1/messages/M1", json("{\"code\":0,\"data\":{\"messageNo\":\"M1\","
                + "\"seq\":1,\"status\":\"COMPLETED\",\"text\":\"hi\",\"resultContent\":\"answer\"}}"));
        BTChatModel chat = new BTChatModel(Screens.app(), "T1", null);
        List<String> steps = new ArrayList<>();
        chat.setObserver(new BTChatModel.Observer() {
            @Override public void onChanged() {
                BTChatModel.MessageModel m = chat.find("M1");
                if (m != null && !m.steps.isEmpty()) steps.add(m.steps.size() + " " + m.steps.get(0).id);
            }
            @Override public void onShortfall(BTCreditsShortfall s) { }
        });
        chat.start();

        waitFor(() -> chat.find("M1") != null && "COMPLETED".equals(chat.find("M1").status));
        BTChatModel.MessageModel answer = chat.find("M1");
        assertEquals("answer", answer.view.resultContent);
        assertEquals(0.4, answer.progress, 1e-9);
        // The stage row showed while running (the repeated event id 1 was dropped) and went with the answer.
        assertEquals(Collections.singleton("1 stage:EXECUTING"), new java.util.HashSet<>(steps));
        assertTrue(answer.steps.isEmpty());
        RecordedRequest stream = routes.take("GET " + API + "/tasks/T1/events");
        assertEquals("Bearer at-0", stream.getHeader("Authorization"));
        assertEquals("0", stream.getHeader("Last-Event-ID"));
        assertEquals("text/event-stream", stream.getHeader("Accept"));
        chat.closeStream();
    }

    @Test
    public void aRejectedEventStreamFailsWithoutReconnecting() throws Exception {
        routes.on("GET " + API + "/tasks/T2/events", new MockResponse().setResponseCode(401).setBody("{}"));
        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        BTSSEClient client = new BTSSEClient("T2", new RecordingDelegate(seen));
        client.start();
        waitFor(() -> !seen.isEmpty());
        Screens.settle(200);
        assertEquals(Collections.singletonList("fail 401"), seen);
        assertEquals(1, routes.count("GET " + API + "/tasks/T2/events"));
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
    public void sendingWithoutEnoughCreditsIsRefusedAsAShortfall() throws Exception {
        routes.on("POST " + API + "/messages", json("{\"code\":3001,\"message\":\"insufficient\","
                + "\"data\":{\"balance\":2,\"missingCredits\":8,\"phase\":\"BEFORE_PLANNING\"}}"));
        BTChatModel chat = new BTChatModel(Screens.app(), null, null);
        AtomicReference<BTCreditsShortfall> shortfall = new AtomicReference<>();
        chat.setObserver(new BTChatModel.Observer() {
            @Override public void onChanged() { }
            @Override public void onShortfall(BTCreditsShortfall s) { shortfall.set(s); }
        });
        chat.submit("What is this address?", null, null);
        waitFor(() -> shortfall.get() != null);
        assertEquals("What is this address?", routes.body("POST " + API + "/messages").getString("text"));
        assertEquals(Integer.valueOf(8), shortfall.get().missingCredits);
        assertTrue(shortfall.get().nothingCharged());
        assertTrue(chat.messages.isEmpty());
        assertNull(chat.taskNo());
        assertFalse(chat.isSending);
    }

    // ---- helpers ----

    private static Intent nextStarted() {
        AtomicReference<Intent> intent = new AtomicReference<>();
        waitFor(() -> {
            intent.set(shadowOf(Screens.app()).getNextStartedActivity());
            return intent.get() != null;
        });
        return intent.get();
    }

    private static View viewWithText(Activity activity, String text) {
        View view = findWithText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        return view;
    }

    private static View findWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findWithText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
