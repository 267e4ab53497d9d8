/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: the route table, the request as a handler sees it
 * and the reply (the app's envelope {status, message, data}, or plain JSON for a node).
 */
package walletserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Routes {

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** What a handler reads of a call: the JSON body (empty when none), query and headers. */
    public static final class Request {
        public final String method;
        public final String path;
        public final JsonObject body;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        /** The body as sent (a node's call may be a bare JSON string). */
        public final String text;

        Request(String method, String path, String text, Map<String, String> query, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.text = text == null ? "" : text;
            JsonElement parsed = text == null || text.isBlank() ? null : JsonParser.parseString(text);
            this.body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            this.query = query;
            this.headers = headers;
        }

        /** A body field as text ("" when absent or null); numbers and the app's long strings alike. */
        public String text(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public long number(String name) {
            String t = text(name);
            return t.isEmpty() ? 0 : Long.parseLong(t);
        }
    }

    public static final class Reply {
        static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
        final int code;
        final String body;

        private Reply(int code, String body) {
            this.code = code;
            this.body = body;
        }

        /** The app's envelope on success: status 0, a non-null data. */
        public static Reply ok(Object data) {
            JsonObject o = new JsonObject();
            o.addProperty("status", 0);
            o.addProperty("message", "success");
            o.add("data", data == null ? new JsonObject() : GSON.toJsonTree(data));
            return new Reply(200, GSON.toJson(o));
        }

        /** The app's envelope on failure: the status it acts on and a non-null message. */
        public static Reply fail(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("status", status);
            o.addProperty("message", message);
            return new Reply(200, GSON.toJson(o));
        }

        /** Plain JSON with an HTTP status, as a chain node answers. */
        public static Reply json(int code, Object body) {
            return new Reply(code, body instanceof String ? (String) body : GSON.toJson(body));
        }
    }

    private final Map<String, Handler> exact = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixes = new ConcurrentHashMap<>();

    /** A route: "POST /brarenia/..." or "GET /...". A path may be named once. */
    public void on(String route, Handler handler) {
        if (exact.putIfAbsent(route, handler) != null) {
            throw new IllegalStateException("route named twice: " + route);
        }
    }

    public void post(String path, Handler handler) {
        on("POST " + path, handler);
    }

    /** Every path under the prefix, any method (for a node whose paths are many). */
    public void under(String prefix, Handler handler) {
        if (prefixes.putIfAbsent(prefix, handler) != null) {
            throw new IllegalStateException("prefix named twice: " + prefix);
        }
    }

    Handler find(String method, String path) {
        Handler h = exact.get(method + " " + path);
        if (h != null) {
            return h;
        }
        String best = null;
        for (String prefix : prefixes.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : prefixes.get(best);
    }
}
