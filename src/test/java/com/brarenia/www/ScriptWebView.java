package com.brarenia.www;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.graalvm.polyglot.Context;
import org.graalvm.polyglot.Engine;
import org.graalvm.polyglot.HostAccess;
import org.graalvm.polyglot.PolyglotAccess;
import org.graalvm.polyglot.Source;
import org.graalvm.polyglot.Value;
import org.graalvm.polyglot.proxy.ProxyExecutable;
import org.graalvm.polyglot.proxy.ProxyObject;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.io.InterruptedIOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.HttpMethod;

/**
 * Stands in, on the Robolectric host, for the device WebView's JavaScript engine (Robolectric's
 * own WebView runs no script). loadUrl of a file:///android_asset/ page reads the html from the
 * app's assets and runs its classic &lt;script&gt; blocks, inline ones and src="..." files from
 * the assets, in order, in a GraalJS context where each addJavascriptInterface object is bound
 * under its name with only its @JavascriptInterface methods visible (called here on the main
 * thread, not a bridge thread), with what a WebView gives every page (ScriptWebView.js beside this
 * class: window/self, crypto.getRandomValues, setTimeout/setInterval on the main looper, atob/btoa,
 * and XMLHttpRequest and fetch doing real HTTP from Java, their answers handed to the page on the
 * main looper; a fixed address a page holds goes to this machine where brarenia.script_hosts
 * says); then the WebViewClient's onPageFinished runs on the main looper. A page missing from the
 * assets never finishes; other URLs load nothing, as before.
 * evaluateJavascript runs in the page's context and hands the callback, on the main looper, the
 * value JSON-encoded as a device WebView does ("\"text\"", JSON for objects, "null" for
 * undefined/null/a thrown error).
 */
@Implements(WebView.class)
public class ScriptWebView extends ShadowWebView {

    private static final String TAG = "ScriptWebView";

    private static final String ASSET_PREFIX = "file:///android_asset/";

    private static final String ASSET_DIR = "/android_asset/";

    private static final Pattern SCRIPT = Pattern.compile(
            "<script\\b([^>]*)>(.*?)</script\\s*>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

    private static final Pattern ATTRIBUTE = Pattern.compile(
            "\\b(src|type)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))", Pattern.CASE_INSENSITIVE);

    static {
        // Each Robolectric sandbox loads GraalJS anew; Truffle's optimizing runtime loads a native
        // attach library, which the JVM lets only one class loader load, so the second sandbox
        // fails. The fallback runtime (interpreter only, as the optimizing one is here too without
        // JVMCI) loads no native library.
        System.setProperty("truffle.UseFallbackRuntime", "true");
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The pages' HTTP client (requests run on its threads). */
    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .callTimeout(60, TimeUnit.SECONDS).build();

    /** One engine per sandbox, so that every page's sources are parsed once. */
    private static Engine engine;

    @RealObject
    private WebView realView;

    private final Map<String, Object> interfaces = new LinkedHashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());

    private Context page;

    /** The URL of the page in the context, against which its requests' URLs resolve. */
    private String pageUrl = ASSET_PREFIX;

    private Value toJson;

    @Implementation
    @Override
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        interfaces.put(name, object);
    }

    @Implementation
    @Override
    protected void removeJavascriptInterface(String name) {
        super.removeJavascriptInterface(name);
        interfaces.remove(name);
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        if (url == null || !url.startsWith(ASSET_PREFIX)) {
            return;
        }
        main.post(() -> {
            String html = asset(url.substring(ASSET_PREFIX.length()));
            if (html == null) {
                Log.w(TAG, "no page in the assets: " + url);
                return;
            }
            pageUrl = url;
            newContext();
            Matcher m = SCRIPT.matcher(html);
            while (m.find()) {
                String src = null;
                String type = null;
                Matcher a = ATTRIBUTE.matcher(m.group(1));
                while (a.find()) {
                    String value = a.group(2) != null ? a.group(2) : a.group(3) != null ? a.group(3) : a.group(4);
                    if (a.group(1).equalsIgnoreCase("src")) {
                        src = value;
                    } else {
                        type = value.trim().toLowerCase();
                    }
                }
                if (type != null && !type.isEmpty() && !type.equals("text/javascript")
                        && !type.equals("application/javascript")) {
                    continue;
                }
                if (src == null) {
                    run(m.group(2), url);
                } else {
                    URI target = URI.create(url).resolve(src.trim());
                    String code = "file".equals(target.getScheme()) && target.getPath().startsWith(ASSET_DIR)
                            ? asset(target.getPath().substring(ASSET_DIR.length())) : null;
                    if (code == null) {
                        Log.w(TAG, "script not loaded: " + target);
                    } else {
                        run(code, target.toString());
                    }
                }
            }
            WebViewClient client = getWebViewClient();
            if (client != null) {
                client.onPageFinished(realView, url);
            }
        });
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        main.post(() -> {
            if (page == null) {
                newContext();
            }
            String json;
            try {
                json = toJson.execute(page.eval(Source.create("js", script))).asString();
            } catch (RuntimeException e) {
                Log.w(TAG, "uncaught in evaluateJavascript: " + e);
                json = "null";
            }
            if (callback != null) {
                callback.onReceiveValue(json);
            }
        });
    }

    @Implementation
    @Override
    protected void destroy() {
        super.destroy();
        close();
    }

    private void newContext() {
        close();
        synchronized (ScriptWebView.class) {
            if (engine == null) {
                engine = Engine.newBuilder("js", "wasm").option("engine.WarnInterpreterOnly", "false").build();
            }
        }
        page = Context.newBuilder("js", "wasm")
                .engine(engine)
                // WebAssembly, as a WebView gives it (GraalWasm; experimental in GraalJS 23.1)
                .allowExperimentalOptions(true)
                .option("js.webassembly", "true")
                .allowPolyglotAccess(PolyglotAccess.ALL)
                .allowHostAccess(HostAccess.newBuilder().allowAccessAnnotatedBy(JavascriptInterface.class).build())
                .build();
        Value global = page.getBindings("js");
        browserGlobals(page);
        for (Map.Entry<String, Object> e : interfaces.entrySet()) {
            global.putMember(e.getKey(), e.getValue());
        }
        toJson = page.eval("js", "(function (v) { var s = JSON.stringify(v); return s === undefined ? 'null' : s; })");
    }

    /** Installs what a WebView gives every page (ScriptWebView.js), with its Java hooks. */
    private void browserGlobals(Context context) {
        Map<String, Object> host = new HashMap<>();
        host.put("random", (ProxyExecutable) args -> {
            byte[] bytes = new byte[args[0].asInt()];
            RANDOM.nextBytes(bytes);
            return HexFormat.of().formatHex(bytes);
        });
        host.put("later", (ProxyExecutable) args -> {
            Value fn = args[1];
            main.postDelayed(() -> call(context, fn), Math.max(0, args[0].asLong()));
            return null;
        });
        host.put("btoa", (ProxyExecutable) args -> {
            String text = args[0].asString();
            for (int i = 0; i < text.length(); i++) {
                if (text.charAt(i) > 0xff) {
                    throw new IllegalArgumentException("InvalidCharacterError: btoa takes Latin-1 text");
                }
            }
            return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.ISO_8859_1));
        });
        host.put("atob", (ProxyExecutable) args -> {
            String text = args[0].asString().replaceAll("[\\t\\n\\f\\r ]", "");
            try {
                return new String(Base64.getDecoder().decode(text.replaceAll("=+$", "")), StandardCharsets.ISO_8859_1);
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("InvalidCharacterError: not base64");
            }
        });
        host.put("request", (ProxyExecutable) args -> {
            request(context, args);
            return null;
        });
        context.eval(Source.newBuilder("js", resource("ScriptWebView.js"), "ScriptWebView.js").buildLiteral())
                .execute(ProxyObject.fromMap(host));
    }

    /**
     * An HTTP request of the page: method, URL (resolved against the page's), headers as JSON,
     * body as text or base64, timeout in ms (0: none), and the function that gets the answer on
     * the main looper: (status, statusText, url, raw headers, text, base64 of the body, error).
     */
    private void request(Context context, Value[] args) {
        Value done = args[6];
        String url = hosted(URI.create(pageUrl).resolve(args[1].asString()).toString());
        Call call;
        try {
            Request.Builder request = new Request.Builder().url(url);
            JSONObject headers = new JSONObject(args[2].asString());
            MediaType type = null;
            for (Iterator<String> names = headers.keys(); names.hasNext(); ) {
                String name = names.next();
                request.header(name, headers.getString(name));
                if (name.equalsIgnoreCase("Content-Type")) {
                    type = MediaType.parse(headers.getString(name));
                }
            }
            byte[] body = !args[3].isNull() ? args[3].asString().getBytes(StandardCharsets.UTF_8)
                    : !args[4].isNull() ? Base64.getDecoder().decode(args[4].asString()) : null;
            String method = args[0].asString();
            if (body == null && HttpMethod.requiresRequestBody(method)) {
                body = new byte[0];
            }
            request.method(method, body == null ? null : RequestBody.create(body, type));
            long timeout = args[5].asLong();
            OkHttpClient client = timeout > 0 ? HTTP.newBuilder().callTimeout(timeout, TimeUnit.MILLISECONDS).build() : HTTP;
            call = client.newCall(request.build());
        } catch (RuntimeException | JSONException e) {
            main.post(() -> call(context, done, 0, "", url, "", "", "", String.valueOf(e)));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                String error = e instanceof InterruptedIOException ? "timeout" : String.valueOf(e);
                main.post(() -> call(context, done, 0, "", url, "", "", "", error));
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                byte[] bytes;
                try (response) {
                    bytes = response.body().bytes();
                }
                StringBuilder headers = new StringBuilder();
                for (kotlin.Pair<? extends String, ? extends String> h : response.headers()) {
                    headers.append(h.getFirst()).append(": ").append(h.getSecond()).append("\r\n");
                }
                MediaType type = response.body().contentType();
                String text = new String(bytes, type != null && type.charset() != null ? type.charset() : StandardCharsets.UTF_8);
                main.post(() -> call(context, done, response.code(), response.message(),
                        response.request().url().toString(), headers.toString(), text,
                        Base64.getEncoder().encodeToString(bytes), null));
            }
        });
    }

    /**
     * The URL on this machine that stands for a fixed address a page holds (a chain's public node):
     * the setting brarenia.script_hosts lists "fixed=local" address prefixes, separated by spaces.
     */
    private static String hosted(String url) {
        for (String pair : System.getProperty("brarenia.script_hosts", "").trim().split("\\s+")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && url.startsWith(pair.substring(0, eq))) {
                return pair.substring(eq + 1) + url.substring(eq);
            }
        }
        return url;
    }

    /** Calls a function of the page from the main looper, if the page is still the one loaded. */
    private void call(Context context, Value fn, Object... args) {
        if (page != context) {
            return;
        }
        try {
            fn.executeVoid(args);
        } catch (RuntimeException e) {
            Log.w(TAG, "uncaught in a callback of " + pageUrl + ": " + e);
        }
    }

    private static String resource(String name) {
        try (InputStream in = ScriptWebView.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void close() {
        if (page != null) {
            page.close(true);
            page = null;
            toJson = null;
        }
    }

    /** Runs one script of the page; like a browser, an error in it is logged and the page goes on. */
    private void run(String code, String name) {
        try {
            page.eval(Source.newBuilder("js", code, name).buildLiteral());
        } catch (RuntimeException e) {
            Log.w(TAG, "uncaught in " + name + ": " + e);
        }
    }

    private String asset(String path) {
        try (InputStream in = realView.getContext().getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
