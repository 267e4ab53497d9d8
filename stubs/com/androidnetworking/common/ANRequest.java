// Small stand-in replacement written for this project: one HTTP request of the networking
// stand-in, with its builders. It is sent through OkHttp (AndroidNetworking.getOkHttpClient());
// request objects become JSON bodies, headers and query parameters through the parser factory,
// and replies are parsed into the type the caller passes. Failures come back as ANError.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String method;
    private final String url;
    private final Map<String, String> headers;
    private final Map<String, String> queryParameters;
    private final String jsonBody;
    private final String dirPath;
    private final String fileName;
    private DownloadProgressListener downloadProgressListener;

    protected ANRequest(Builder<?> builder) {
        this.method = builder.method;
        this.url = builder.url;
        this.headers = new LinkedHashMap<>(builder.headers);
        this.queryParameters = new LinkedHashMap<>(builder.queryParameters);
        this.jsonBody = builder.jsonBody;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }

    /**
     * Sends the request on the calling thread and parses the reply. Never throws: a failure is in
     * the returned response's getError().
     */
    @SuppressWarnings("unchecked")
    public <T> ANResponse<T> executeForParsed(TypeToken<T> typeToken) {
        try {
            return ANResponse.success((T) executeAndParse(newCall(), typeToken.getType()));
        } catch (ANError error) {
            return ANResponse.failed(error);
        }
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        this.downloadProgressListener = listener;
        return this;
    }

    /**
     * Downloads the reply body into dirPath/fileName on OkHttp's threads. Progress, completion and
     * errors are delivered on the main thread.
     */
    public void startDownload(final DownloadListener downloadListener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final Call call;
        try {
            call = newCall();
        } catch (ANError error) {
            mainHandler.post(() -> downloadListener.onError(error));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                ANError error = connectionError(c, e);
                mainHandler.post(() -> downloadListener.onError(error));
            }

            @Override
            public void onResponse(Call c, Response response) {
                File file = new File(dirPath, fileName);
                try {
                    if (!response.isSuccessful()) {
                        throw serverError(response);
                    }
                    writeBody(response.body(), file, mainHandler);
                    mainHandler.post(downloadListener::onDownloadComplete);
                } catch (ANError error) {
                    mainHandler.post(() -> downloadListener.onError(error));
                } catch (IOException e) {
                    file.delete();
                    ANError error = connectionError(c, e);
                    mainHandler.post(() -> downloadListener.onError(error));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void writeBody(ResponseBody body, File file, Handler mainHandler) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        final long total = body.contentLength();
        long done = 0;
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                long now = System.currentTimeMillis();
                if (downloadProgressListener != null && (now - lastReport >= 100 || done == total)) {
                    lastReport = now;
                    final long soFar = done;
                    final DownloadProgressListener listener = downloadProgressListener;
                    mainHandler.post(() -> listener.onProgress(soFar, total));
                }
            }
            out.flush();
        }
    }

    /** Builds the OkHttp call for this request. */
    protected Call newCall() throws ANError {
        HttpUrl parsed = HttpUrl.parse(url == null ? "" : url);
        if (parsed == null) {
            ANError error = new ANError("Bad URL: " + url, null);
            error.setErrorDetail(ANError.CONNECTION_ERROR);
            throw error;
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request.Builder requestBuilder = new Request.Builder().url(urlBuilder.build());
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        if ("POST".equals(method)) {
            requestBuilder.post(RequestBody.create(jsonBody == null ? "" : jsonBody, JSON));
        } else {
            requestBuilder.get();
        }
        return AndroidNetworking.getOkHttpClient().newCall(requestBuilder.build());
    }

    /** Runs the call on the calling thread and returns the text of a successful reply. */
    protected String executeForText(Call call) throws ANError {
        Response response;
        try {
            response = call.execute();
        } catch (IOException e) {
            throw connectionError(call, e);
        }
        try {
            if (!response.isSuccessful()) {
                throw serverError(response);
            }
            try {
                return response.body() == null ? "" : response.body().string();
            } catch (IOException e) {
                throw connectionError(call, e);
            }
        } finally {
            response.close();
        }
    }

    /** Runs the call on the calling thread and parses a successful reply into the type. */
    protected Object executeAndParse(Call call, Type type) throws ANError {
        String text = executeForText(call);
        Object result;
        try {
            result = AndroidNetworking.getParserFactory().fromJson(text, type);
        } catch (RuntimeException e) {
            ANError error = new ANError(e);
            error.setErrorBody(text);
            error.setErrorDetail(ANError.PARSE_ERROR);
            throw error;
        }
        if (result == null) {
            ANError error = new ANError();
            error.setErrorBody(text);
            error.setErrorDetail(ANError.PARSE_ERROR);
            throw error;
        }
        return result;
    }

    private static ANError connectionError(Call call, IOException e) {
        ANError error = new ANError(e);
        error.setErrorCode(0);
        error.setErrorDetail(call.isCanceled() ? ANError.REQUEST_CANCELLED_ERROR : ANError.CONNECTION_ERROR);
        return error;
    }

    private static ANError serverError(Response response) {
        ANError error = new ANError();
        error.setErrorCode(response.code());
        try {
            error.setErrorBody(response.body() == null ? null : response.body().string());
        } catch (IOException ignored) {
            // The status code still tells the caller what happened.
        }
        error.setErrorDetail(ANError.RESPONSE_FROM_SERVER_ERROR);
        return error;
    }

    /** Fields and chain methods shared by every request builder. */
    public abstract static class Builder<B extends Builder<B>> {
        final String method;
        final String url;
        final Map<String, String> headers = new LinkedHashMap<>();
        final Map<String, String> queryParameters = new LinkedHashMap<>();
        String jsonBody;
        String dirPath;
        String fileName;

        protected Builder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        /** Adds each non-null field of the object as a header, named as the parser names it. */
        public B addHeaders(Object object) {
            headers.putAll(AndroidNetworking.getParserFactory().toStringMap(object));
            return self();
        }

        /** Adds each non-null field of the object as a query parameter. */
        public B addQueryParameter(Object object) {
            queryParameters.putAll(AndroidNetworking.getParserFactory().toStringMap(object));
            return self();
        }

        /** Sends the object, written by the parser factory, as an application/json body. */
        protected B setJsonBody(Object object) {
            jsonBody = AndroidNetworking.getParserFactory().toJson(object);
            return self();
        }
    }

    public static class GetRequestBuilder extends Builder<GetRequestBuilder> {
        public GetRequestBuilder(String url) {
            super("GET", url);
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }

    public static class PostRequestBuilder extends Builder<PostRequestBuilder> {
        public PostRequestBuilder(String url) {
            super("POST", url);
        }

        public PostRequestBuilder addApplicationJsonBody(Object object) {
            return setJsonBody(object);
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }

    public static class DownloadBuilder extends Builder<DownloadBuilder> {
        public DownloadBuilder(String url, String dirPath, String fileName) {
            super("GET", url);
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
