/*
 * Stand-in for the assistant's server (the bittool module's settings brarenia.bittool_api_base and
 * brarenia.bittool_web_base), for the tests and local runs. It is not the real service: it signs in
 * without an identity provider (each PKCE session is approved at once, and the token exchange checks
 * the verifier against the challenge), keeps users, tasks, messages, attachments, credits and a
 * ledger in memory, answers a question from its text and the context the app sent (no AI), streamed
 * as the task events the app reads, and serves the dashboard, topics and asset profiles from
 * assistant-data.json in this folder. Billing is read-only, as the app has it.
 */
package com.brarenia.stub.assistant;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The HTTP side: routes each request under /api/v1 to the state classes and wraps replies in the envelope. */
public final class AssistantServer {

    static final String API = "/api/v1";

    private final HttpServer http;
    private final ExecutorService threads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "assistant-stand-in");
        t.setDaemon(true);
        return t;
    });
    final Catalog catalog;
    final Accounts accounts;
    final Tasks tasks;

    private AssistantServer(int port, File data) throws IOException {
        catalog = new Catalog(data);
        accounts = new Accounts(this);
        tasks = new Tasks(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(threads);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Starts the stand-in on a free loopback port and points both of the app's settings at it. The
     * data file is assistant-data.json in this folder, or the one the setting
     * brarenia.bittool_stub_data names.
     */
    public static AssistantServer start() {
        return start(0);
    }

    public static AssistantServer start(int port) {
        File data = new File(System.getProperty("brarenia.bittool_stub_data",
                "stubs/assistant-server/assistant-data.json"));
        try {
            AssistantServer server = new AssistantServer(port, data);
            System.setProperty("brarenia.bittool_api_base", server.apiBase());
            System.setProperty("brarenia.bittool_web_base", server.webBase());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("the assistant stand-in did not start", e);
        }
    }

    /**
     * Runs the stand-in alone until stopped: the port is the first argument (8080, the app's
     * default, if none).
     */
    public static void main(String[] args) throws InterruptedException {
        AssistantServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("brarenia.bittool_api_base=" + server.apiBase());
        System.out.println("brarenia.bittool_web_base=" + server.webBase());
        Thread.currentThread().join();
    }

    public String webBase() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String apiBase() {
        return webBase() + API;
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    void background(Runnable work) {
        threads.execute(work);
    }

    // ---- errors and replies ----

    /** A refused request: its envelope code, HTTP status, message and optional data. */
    static final class Refusal extends RuntimeException {
        final int code;
        final int status;
        final JsonElement data;

        Refusal(int code, int status, String message, JsonElement data) {
            super(message);
            this.code = code;
            this.status = status;
            this.data = data;
        }
    }

    static Refusal refuse(int code, String message) {
        int status = code == 1401 || code == 1402 ? 401 : code == 1404 || code == 5001 || code == 5002 ? 404 : 200;
        return new Refusal(code, status, message, null);
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void envelope(HttpExchange ex, int status, int code, String message, JsonElement data)
            throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", data == null ? JsonNull.INSTANCE : data);
        send(ex, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- routing ----

    /** One request as the routes read it. */
    static final class Call {
        final HttpExchange exchange;
        final String method;
        final List<String> path;
        final Map<String, String> query;
        final byte[] body;

        Call(HttpExchange exchange, List<String> path, Map<String, String> query, byte[] body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = path;
            this.query = query;
            this.body = body;
        }

        boolean is(String method, String... pattern) {
            if (!this.method.equals(method) || path.size() != pattern.length) return false;
            for (int i = 0; i < pattern.length; i++) {
                if (!"*".equals(pattern[i]) && !pattern[i].equals(path.get(i))) return false;
            }
            return true;
        }

        String at(int i) {
            return path.get(i);
        }

        JsonObject json() {
            if (body.length == 0) return new JsonObject();
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) throw refuse(1002, "a JSON object is expected");
            return e.getAsJsonObject();
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String bearer() {
            String auth = header("Authorization");
            return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        }

        int intQuery(String name, int fallback) {
            try {
                return Integer.parseInt(query.get(name));
            } catch (Exception e) {
                return fallback;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            List<String> segments = new ArrayList<>();
            for (String s : ex.getRequestURI().getRawPath().split("/")) {
                if (!s.isEmpty()) segments.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            }
            Map<String, String> query = new LinkedHashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            if (segments.size() == 1 && "authorize".equals(segments.get(0))) {
                // The sign-in page a browser opens: approved at once, back to the app's redirect.
                ex.getResponseHeaders().set("Location", accounts.approve(query.get("session")));
                send(ex, 302, "text/plain", new byte[0]);
                return;
            }
            if (segments.size() < 2 || !"api".equals(segments.get(0)) || !"v1".equals(segments.get(1))) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call call = new Call(ex, segments.subList(2, segments.size()), query, body);
            if (call.is("GET", "tasks", "*", "events")) {
                tasks.stream(call, accounts.user(call.bearer()));
                return;
            }
            if (call.is("PUT", "attachments", "*", "content")) {
                tasks.files.upload(accounts.user(call.bearer()), call.at(1), body);
                send(ex, 200, "application/json", new byte[0]);
                return;
            }
            if (call.is("GET", "attachments", "*", "content")) {
                Files.Stored file = tasks.files.content(accounts.user(call.bearer()), call.at(1));
                send(ex, 200, file.contentType, file.bytes);
                return;
            }
            envelope(ex, 200, 0, "ok", route(call));
        } catch (Refusal r) {
            envelope(ex, r.status, r.code, r.getMessage(), r.data);
        } catch (RuntimeException e) {
            envelope(ex, 200, 1002, String.valueOf(e.getMessage()), null);
        }
    }

    private JsonElement route(Call c) {
        if (c.is("POST", "native-auth", "session")) return accounts.openSession(c.json(), c.header("Accept-Language"));
        if (c.is("POST", "native-auth", "token")) return accounts.exchange(c.json());
        if (c.is("POST", "auth", "refresh")) return accounts.refresh(c.json());
        if (c.is("POST", "auth", "logout")) return accounts.logout(c.json());
        if (c.is("GET", "config", "public")) return catalog.publicConfig();
        Accounts.User user = accounts.user(c.bearer());
        if (c.is("GET", "me")) return user.json();
        if (c.is("GET", "billing", "credits")) return user.credits();
        if (c.is("GET", "billing", "ledger")) return user.ledger(c.intQuery("page", 1), c.intQuery("pageSize", 30));
        if (c.is("GET", "billing", "*") && c.at(1).endsWith("-benefit")) return user.benefit();
        if (c.is("POST", "messages")) return tasks.post(user, c.json());
        if (c.is("GET", "tasks")) return tasks.list(user, c.intQuery("page", 1), c.intQuery("pageSize", 50));
        if (c.is("GET", "tasks", "*")) return tasks.task(user, c.at(1)).json();
        if (c.is("PATCH", "tasks", "*")) return tasks.rename(user, c.at(1), c.json());
        if (c.is("DELETE", "tasks", "*")) return tasks.archive(user, c.at(1));
        if (c.is("GET", "tasks", "*", "messages")) return tasks.messages(user, c.at(1), c.intQuery("afterSeq", 0), c.intQuery("limit", 200));
        if (c.is("GET", "tasks", "*", "messages", "*")) return tasks.message(user, c.at(1), c.at(3)).json();
        if (c.is("POST", "tasks", "*", "messages", "*", "cancel")) return tasks.cancel(user, c.at(1), c.at(3));
        if (c.is("POST", "tasks", "*", "messages", "*", "retry")) return tasks.retry(user, c.at(1), c.at(3));
        if (c.is("POST", "tasks", "*", "messages", "*", "feedback")) return tasks.feedback(user, c.at(1), c.at(3), c.json());
        if (c.is("POST", "tasks", "*", "messages", "*", "ask", "*", "answers")) {
            tasks.message(user, c.at(1), c.at(3));
            throw refuse(5008, "this message asked nothing");
        }
        if (c.is("GET", "tasks", "*", "events", "poll")) return tasks.poll(user, c.at(1), c.intQuery("after", 0), c.intQuery("limit", 100));
        if (c.is("POST", "attachments", "init")) return tasks.files.init(user, c.json());
        if (c.is("POST", "attachments", "*", "complete")) return tasks.files.complete(user, c.at(1));
        if (c.is("GET", "attachments", "*", "download-url")) return tasks.files.downloadUrl(user, c.at(1));
        if (c.is("DELETE", "attachments", "*")) return tasks.files.delete(user, c.at(1));
        if (c.is("GET", "dashboard")) return catalog.dashboard();
        if (c.is("GET", "dashboard", "*")) return catalog.topic(c.at(1));
        if (c.is("POST", "dashboard", "*", "deep-dive")) return tasks.deepDive(user, c.at(1), c.json());
        if (c.is("GET", "assets", "search")) return catalog.search(c.query.getOrDefault("q", ""), c.intQuery("limit", 8));
        if (c.is("GET", "assets", "*")) return catalog.profile(c.at(1));
        if (c.is("GET", "assets", "*", "sections", "*")) return catalog.section(c.at(1), c.at(3), c.query.get("range"));
        if (c.is("POST", "assets", "*", "analyze")) return tasks.analyze(user, c.at(1), c.json());
        throw new Refusal(1404, 404, "no such endpoint: " + c.method + " " + String.join("/", c.path), null);
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) out.add(e);
        return out;
    }
}
