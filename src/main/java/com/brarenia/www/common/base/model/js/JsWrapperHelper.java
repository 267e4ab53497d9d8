package com.brarenia.www.common.base.model.js;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarenia.www.common.utils.JsonUtils;
import com.brarenia.www.common.utils.L;
import com.brarenia.www.common.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Bridge to one coin's script page. The page (jsFilePath, a file:///android_asset/... html) is
 * loaded in a hidden WebView with this object registered as its "android" JavaScript interface,
 * so the page can call back the subclass's @JavascriptInterface handlers. Subclasses call
 * executeJS with a function name and its arguments (or a whole call expression); the call runs
 * through evaluateJavascript once the page has loaded, and its JSON return value reaches the
 * Callback as a JsResult, on the main thread. Calls made before the page is ready wait for it.
 */
public class JsWrapperHelper implements JsWrapper {

    private static final String TAG = "JsWrapperHelper";

    /**
     * Name under which the helper is visible to the page's script.
     */
    public static final String JS_INTERFACE_NAME = "android";

    public interface Callback {
        /**
         * @param jsFunctionName the script function that ran
         * @param result         its result, or null when it returned nothing usable
         */
        void call(String jsFunctionName, JsResult result);
    }

    protected final Context mContext;

    protected final String mJsFilePath;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private final Gson mGson = new Gson();

    private final List<Runnable> mPendingCalls = new ArrayList<>();

    private final Map<String, PendingAsync> mAsyncCalls = new HashMap<>();

    private final AtomicLong mAsyncIds = new AtomicLong();

    private WebView mWebView;

    private boolean mPageLoaded;

    public JsWrapperHelper(Context context, String jsFilePath) {
        mContext = context;
        mJsFilePath = jsFilePath;
        runOnMain(this::initWebView);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        mWebView = new WebView(mContext);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        mWebView.addJavascriptInterface(this, JS_INTERFACE_NAME);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onPageLoaded();
            }
        });
        mWebView.loadUrl(mJsFilePath);
    }

    private void onPageLoaded() {
        List<Runnable> pending;
        synchronized (mPendingCalls) {
            mPageLoaded = true;
            pending = new ArrayList<>(mPendingCalls);
            mPendingCalls.clear();
        }
        for (Runnable call : pending) {
            call.run();
        }
    }

    /**
     * Calls the script function with the arguments in order: strings as quoted literals, numbers
     * and booleans as they are, anything else as its JSON.
     */
    protected void executeJS(String funcName, List<Object> params, Callback callback) {
        StringBuilder sb = new StringBuilder(funcName).append('(');
        if (params != null) {
            for (int i = 0; i < params.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(toJsArgument(params.get(i)));
            }
        }
        sb.append(')');
        evaluate(funcName, sb.toString(), callback);
    }

    /**
     * Runs a call expression built by the caller, e.g. "f(1,2)".
     */
    protected void executeJS(String callingStr, Callback callback) {
        evaluate(functionName(callingStr), callingStr, callback);
    }

    /**
     * Runs a call expression whose function returns a promise; the settled value reaches the
     * callback like a plain result, a rejection as a failed result.
     */
    protected void executeAsync(String callingStr, Callback callback) {
        final String funcName = functionName(callingStr);
        final String id = String.valueOf(mAsyncIds.incrementAndGet());
        synchronized (mAsyncCalls) {
            mAsyncCalls.put(id, new PendingAsync(funcName, callback));
        }
        String script = "(function(){try{Promise.resolve(" + callingStr + ").then(function(r){"
                + JS_INTERFACE_NAME + ".onAsyncResult('" + id + "',typeof r==='string'?r:JSON.stringify(r));"
                + "},function(e){" + JS_INTERFACE_NAME + ".onAsyncResult('" + id
                + "',JSON.stringify({status:-1,message:String(e)}));});}catch(e){"
                + JS_INTERFACE_NAME + ".onAsyncResult('" + id
                + "',JSON.stringify({status:-1,message:String(e)}));}})()";
        evaluate(funcName, script, null);
    }

    /**
     * Receives the settled value of a call made with executeAsync.
     */
    @JavascriptInterface
    public void onAsyncResult(String id, String value) {
        PendingAsync pending;
        synchronized (mAsyncCalls) {
            pending = mAsyncCalls.remove(id);
        }
        if (pending != null) {
            deliver(pending.funcName, pending.callback, parse(value));
        }
    }

    private void evaluate(final String funcName, final String script, final Callback callback) {
        L.d(TAG, "executeJS: " + funcName);
        Runnable call = () -> mWebView.evaluateJavascript(script,
                value -> deliver(funcName, callback, parse(unquote(value))));
        synchronized (mPendingCalls) {
            if (!mPageLoaded) {
                mPendingCalls.add(call);
                return;
            }
        }
        runOnMain(call);
    }

    private void deliver(String funcName, Callback callback, JsResult result) {
        if (callback == null) {
            return;
        }
        runOnMain(() -> callback.call(funcName, result));
    }

    /**
     * evaluateJavascript hands back the value JSON-encoded, so a returned JSON string arrives
     * quoted and escaped once more.
     */
    private String unquote(String value) {
        if (StringUtils.isEmpty(value) || "null".equals(value)) {
            return null;
        }
        if (value.startsWith("\"")) {
            try {
                return mGson.fromJson(value, String.class);
            } catch (JsonSyntaxException e) {
                return value;
            }
        }
        return value;
    }

    private JsResult parse(String json) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JsonUtils.deserialize(json, JsResult.class);
        } catch (Exception e) {
            L.w(TAG, "unreadable script result: " + e);
            return null;
        }
    }

    private String toJsArgument(Object param) {
        if (param == null) {
            return "null";
        }
        if (param instanceof Number || param instanceof Boolean) {
            return String.valueOf(param);
        }
        return mGson.toJson(param);
    }

    private static String functionName(String callingStr) {
        int end = callingStr.indexOf('(');
        return end < 0 ? callingStr : callingStr.substring(0, end).trim();
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    private static final class PendingAsync {
        final String funcName;
        final Callback callback;

        PendingAsync(String funcName, Callback callback) {
            this.funcName = funcName;
            this.callback = callback;
        }
    }
}
