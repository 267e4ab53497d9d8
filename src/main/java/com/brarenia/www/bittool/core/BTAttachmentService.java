package com.brarenia.www.bittool.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONObject;

/**
 * File transfer for message attachments: init → upload the bytes → complete, and download through
 * a short-lived URL. All callbacks run on the main thread.
 */
public final class BTAttachmentService {

    public interface Progress {
        void onProgress(double fraction);
    }

    /** Exactly one of view / failure is set. failure is "tooLarge", "unsupported" or "failed". */
    public interface Completion {
        void onComplete(BTAttachmentView view, String failure, String message);
    }

    public interface Download {
        /** The written file, or null when the download failed. */
        void onDownloaded(File file);
    }

    /** A running upload; cancel() stops it and drops its completion. */
    public static final class Handle {
        private volatile boolean cancelled;
        private volatile Call call;
        private volatile String attachmentNo;

        public void cancel() {
            cancelled = true;
            Call current = call;
            if (current != null) current.cancel();
            // An attachment already created on the server is removed with it.
            if (attachmentNo != null) delete(attachmentNo);
        }

        public boolean isCancelled() {
            return cancelled;
        }
    }

    private static final BTAttachmentService INSTANCE = new BTAttachmentService();

    public static BTAttachmentService shared() {
        return INSTANCE;
    }

    private BTAttachmentService() {
    }

    private OkHttpClient transferClient() {
        return BTApiClient.shared().okHttp().newBuilder()
                .callTimeout(0, java.util.concurrent.TimeUnit.SECONDS)
                .readTimeout(BTConfig.STREAM_TIMEOUT_S, java.util.concurrent.TimeUnit.SECONDS)
                .writeTimeout(BTConfig.STREAM_TIMEOUT_S, java.util.concurrent.TimeUnit.SECONDS)
                .build();
    }

    public Handle upload(File file, String fileName, String contentType, long size,
                         Progress progress, Completion completion) {
        Handle handle = new Handle();
        JSONObject body = BTApiClient.body("fileName", fileName, "contentType", contentType, "size", size);
        BTSession.shared().request("POST", BTConfig.Path.ATTACHMENTS_INIT, null, body, r -> {
            if (handle.cancelled) return;
            if (!r.isOK() || r.data == null) {
                completion.onComplete(null, failureOf(r), r.message);
                return;
            }
            String no = BTJson.str(r.data, "attachmentNo");
            if (no == null) {
                completion.onComplete(null, "failed", r.message);
                return;
            }
            handle.attachmentNo = no;
            String uploadUrl = BTJson.str(r.data, "uploadUrl");
            String method = BTJson.strOr(r.data, "uploadMethod", "PUT");
            Request.Builder builder = new Request.Builder();
            if (uploadUrl != null && (uploadUrl.startsWith("http://") || uploadUrl.startsWith("https://"))) {
                builder.url(uploadUrl);
            } else {
                builder.url(BTConfig.apiBase() + (uploadUrl != null ? uploadUrl : BTConfig.Path.attachment(no)));
                String at = BTSession.shared().accessTokenSnapshot();
                if (at != null && !at.isEmpty()) builder.header("Authorization", "Bearer " + at);
            }
            JSONObject headers = r.data.optJSONObject("uploadHeaders");
            if (headers != null) {
                java.util.Iterator<String> keys = headers.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    builder.header(key, headers.optString(key));
                }
            }
            builder.method(method, new ProgressBody(file, contentType, progress));
            Call call = transferClient().newCall(builder.build());
            handle.call = call;
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    BTEvents.runOnMain(() -> {
                        if (!handle.cancelled) completion.onComplete(null, "failed", e.getMessage());
                    });
                }

                @Override
                public void onResponse(Call c, Response response) {
                    int status = response.code();
                    response.close();
                    BTEvents.runOnMain(() -> {
                        if (handle.cancelled) return;
                        if (status < 200 || status >= 300) {
                            completion.onComplete(null, status == 413 ? "tooLarge"
                                    : status == 415 ? "unsupported" : "failed", null);
                            return;
                        }
                        complete(handle, no, completion);
                    });
                }
            });
        });
        return handle;
    }

    private void complete(Handle handle, String no, Completion completion) {
        BTSession.shared().request("POST", BTConfig.Path.attachmentComplete(no), null, null, r -> {
            if (handle.cancelled) return;
            if (r.isOK()) {
                JSONObject json = r.data != null ? r.data : BTApiClient.body("attachmentNo", no);
                if (BTJson.str(json, "attachmentNo") == null) {
                    try {
                        json.put("attachmentNo", no);
                    } catch (Exception ignored) {
                    }
                }
                completion.onComplete(new BTAttachmentView(json), null, null);
            } else {
                completion.onComplete(null, failureOf(r), r.message);
            }
        });
    }

    /** Maps a refused request to the store's failure kinds. */
    private static String failureOf(BTApiResult r) {
        String reason = r.data != null ? BTJson.str(r.data, "reason") : null;
        if ("tooLarge".equals(reason) || "unsupported".equals(reason)) return reason;
        if (r.httpStatus != null && r.httpStatus == 413) return "tooLarge";
        if (r.httpStatus != null && r.httpStatus == 415) return "unsupported";
        return "failed";
    }

    /** Fetches a download URL for the attachment, then writes the bytes to {@code dest}. */
    public void download(String attachmentNo, File dest, Download callback) {
        BTSession.shared().request("GET", BTConfig.Path.attachmentDownloadUrl(attachmentNo), null, null, r -> {
            String url = r.isOK() && r.data != null ? BTJson.str(r.data, "url") : null;
            if (url == null) {
                callback.onDownloaded(null);
                return;
            }
            Request.Builder builder = new Request.Builder();
            if (url.startsWith("http://") || url.startsWith("https://")) {
                builder.url(url);
            } else {
                builder.url(BTConfig.apiBase() + url);
                String at = BTSession.shared().accessTokenSnapshot();
                if (at != null && !at.isEmpty()) builder.header("Authorization", "Bearer " + at);
            }
            transferClient().newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    BTEvents.runOnMain(() -> callback.onDownloaded(null));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    File result = null;
                    try (ResponseBody body = response.body()) {
                        if (response.isSuccessful() && body != null) {
                            File tmp = new File(dest.getPath() + ".part");
                            try (InputStream in = body.byteStream();
                                 OutputStream out = new FileOutputStream(tmp)) {
                                byte[] buffer = new byte[16 * 1024];
                                int n;
                                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                            }
                            if (tmp.length() > 0 && tmp.renameTo(dest)) {
                                result = dest;
                            } else {
                                tmp.delete();
                            }
                        }
                    } catch (IOException ignored) {
                    }
                    final File done = result;
                    BTEvents.runOnMain(() -> callback.onDownloaded(done));
                }
            });
        });
    }

    /** Removes an uploaded attachment on the server; the outcome is not reported. */
    public static void delete(String attachmentNo) {
        if (attachmentNo == null || attachmentNo.isEmpty()) return;
        BTSession.shared().request("DELETE", BTConfig.Path.attachment(attachmentNo), null, null, r -> {
        });
    }

    /** File body that reports the share written so far. */
    private static final class ProgressBody extends RequestBody {
        private final File file;
        private final MediaType type;
        private final Progress progress;

        ProgressBody(File file, String contentType, Progress progress) {
            this.file = file;
            this.type = contentType != null ? MediaType.parse(contentType) : null;
            this.progress = progress;
        }

        @Override
        public MediaType contentType() {
            return type;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = Math.max(1, contentLength());
            long written = 0;
            long lastReport = 0;
            try (Source source = Okio.source(file)) {
                long n;
                while ((n = source.read(sink.getBuffer(), 16 * 1024)) != -1) {
                    sink.flush();
                    written += n;
                    // Progress is reported in steps of about 5% to spare the main thread.
                    if (progress != null && (written - lastReport) * 20 >= total) {
                        lastReport = written;
                        final double fraction = Math.min(1.0, written / (double) total);
                        BTEvents.runOnMain(() -> progress.onProgress(fraction));
                    }
                }
            }
        }
    }
}
