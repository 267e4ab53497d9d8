package com.brarenia.www;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Replies of a test's MockWebServer by "METHOD /path" (the last reply given for a route repeats,
 * unknown routes get 404), and the requests it got, for tests of the app's server calls.
 */
public final class ServerRoutes extends Dispatcher {
    private final Map<String, ConcurrentLinkedDeque<MockResponse>> replies = new ConcurrentHashMap<>();
    private final List<RecordedRequest> all = Collections.synchronizedList(new ArrayList<>());
    private final List<RecordedRequest> seen = Collections.synchronizedList(new ArrayList<>());

    /** Serves these routes on loopback, with the app's base_url setting pointed at them. */
    public MockWebServer serveAsBaseUrl() throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(this);
        server.start(InetAddress.getLoopbackAddress(), 0);
        String url = server.url("/").toString();
        System.setProperty("brarenia.base_url", url.substring(0, url.length() - 1));
        return server;
    }

    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** Runs the main looper until the condition holds (or fails after 20 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public void reset() {
        replies.clear();
        all.clear();
        seen.clear();
    }

    public void on(String route, MockResponse... responses) {
        ConcurrentLinkedDeque<MockResponse> queue = new ConcurrentLinkedDeque<>();
        Collections.addAll(queue, responses);
        replies.put(route, queue);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String route = route(request);
        all.add(request);
        seen.add(request);
        ConcurrentLinkedDeque<MockResponse> queue = replies.get(route);
        if (queue == null || queue.isEmpty()) return new MockResponse().setResponseCode(404);
        return queue.size() > 1 ? queue.poll() : queue.peek();
    }

    private static String route(RecordedRequest request) {
        return request.getMethod() + " " + request.getRequestUrl().encodedPath();
    }

    public int count(String route) {
        synchronized (all) {
            int n = 0;
            for (RecordedRequest r : all) if (route.equals(route(r))) n++;
            return n;
        }
    }

    /** Takes (removes) the first request on the route, waiting for it. */
    public RecordedRequest take(String route) {
        AtomicReference<RecordedRequest> found = new AtomicReference<>();
        waitFor(() -> {
            synchronized (seen) {
                for (RecordedRequest r : seen) {
                    if (route.equals(route(r))) {
                        seen.remove(r);
                        found.set(r);
                        return true;
                    }
                }
            }
            return false;
        });
        return found.get();
    }

    public JSONObject body(String route) throws Exception {
        return new JSONObject(take(route).getBody().readUtf8());
    }
}
