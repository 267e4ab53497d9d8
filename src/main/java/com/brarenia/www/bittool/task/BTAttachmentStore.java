/*
 * Process-wide store for the composer's draft attachments. add checks the count, size, total and
 * type limits from BTPublicConfig and then starts an upload whose callbacks move each draft from
 * UPLOADING to READY or FAILED; remove, discardAll and clearAfterSend end drafts by cancelling,
 * deleting or keeping their files. Separately, ensureImage downloads stored images into the
 * "bittool-attach" cache directory and adoptImage decodes a downsampled thumbnail on a worker
 * thread, writing the cache and the file map only inside a runOnMain block. Each state change ends
 * in changed(), which notifies the single listener, and sweep removes cache files older than a
 * day.
 */
package com.brarenia.www.bittool.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.brarenia.www.R;
import com.brarenia.www.bittool.core.BTAttachmentService;
import com.brarenia.www.bittool.core.BTAttachmentView;
import com.brarenia.www.bittool.core.BTEvents;
import com.brarenia.www.bittool.core.BTPublicConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Draft attachments for the next message: uploads start as soon as files are
 * picked, image thumbnails are cached, and the local files of sent images
 * are kept for full-size viewing.
 */
public final class BTAttachmentStore {

    /**
     * Draft states; FAILED drafts stay in items for display but live() leaves them out of every
     * limit check.
     */
    public static final int UPLOADING = 0, READY = 1, FAILED = 2;

    /** One local file on its way to becoming a server attachment. */
    public static final class Source {
        public final File file;
        public final String fileName;
        public final String contentType;
        public final long size;
        public final Bitmap thumbnail;     // preview image, retained for display

        public Source(File file, String fileName, String contentType, long size,
                      Bitmap thumbnail) {
            this.file = file;
            this.fileName = fileName;
            this.contentType = contentType;
            this.size = size;
            this.thumbnail = thumbnail;
        }
    }

    public static final class Draft {
        /**
         * A random local identity, separate from attachmentNo, which is set only once the upload
         * succeeds.
         */
        public final String localId = UUID.randomUUID().toString();
        public final Source source;
        public int state = UPLOADING;
        public double progress;
        public String attachmentNo;
        public String failure;
        /**
         * Set by start and used by remove to cancel an upload that is still running.
         */
        BTAttachmentService.Handle handle;

        Draft(Source source) {
            this.source = source;
        }

        public boolean isReady() { return state == READY && attachmentNo != null; }
        public boolean isImage() {
            return source.contentType != null && source.contentType.startsWith("image/");
        }
    }

    public interface Listener {
        void onAttachmentsChanged();
    }

    private static final BTAttachmentStore INSTANCE = new BTAttachmentStore();

    public static BTAttachmentStore shared() { return INSTANCE; }

    public final List<Draft> items = new ArrayList<>();
    /**
     * The cache counts entries rather than bytes, so it holds up to 60 bitmaps whatever their
     * size.
     */
    private final LruCache<String, Bitmap> thumbnails = new LruCache<>(60);
    /**
     * Attachment numbers with a download in flight, so repeated ensureImage calls for the same
     * image start only one download.
     */
    private final Set<String> downloading = new HashSet<>();
    /** attachmentNo → local image file, for full-size viewing. */
    private final Map<String, File> sentFiles = new HashMap<>();
    private Listener listener;
    /**
     * Holds only the latest message, so when several sources fail in one add call only the last
     * reason is shown.
     */
    private String notice;

    private BTAttachmentStore() {
    }

    public void setListener(Listener listener) { this.listener = listener; }

    public Listener listener() { return listener; }

    /** Pending notice for the composer; cleared once read. */
    public String takeNotice() {
        String value = notice;
        notice = null;
        return value;
    }

    /** Cached preview image for an attachment, or null. */
    public Bitmap thumbnail(String attachmentNo) {
        return attachmentNo == null ? null : thumbnails.get(attachmentNo);
    }

    /**
     * Fetch and decode a stored image attachment once, cache the thumbnail,
     * and keep the downloaded file for full-size viewing.
     */
    public void ensureImage(final Context context, final BTAttachmentView view) {
        // Also returns when a thumbnail is already cached or a download of this number is already
        // running.
        if (view == null || !view.isImage() || view.attachmentNo == null
                || view.attachmentNo.isEmpty()
                || thumbnail(view.attachmentNo) != null
                || downloading.contains(view.attachmentNo)) {
            return;
        }
        File dir = new File(context.getCacheDir(), "bittool-attach");
        if (!dir.exists()) dir.mkdirs();
        String extension = "image/png".equals(view.contentType) ? ".png" : ".jpg";
        // Characters outside [A-Za-z0-9_-] become "_", so "a/b" maps to "dl-a_b.jpg"; only
        // image/png gets ".png", and every other image type gets ".jpg".
        final File file = new File(dir, "dl-" + view.attachmentNo.replaceAll(
                "[^A-Za-z0-9_-]", "_") + extension);
        if (file.exists() && file.length() > 0) {
            // Already downloaded: decode from disk instead of downloading again.
            adoptImage(view.attachmentNo, file);
            return;
        }
        downloading.add(view.attachmentNo);
        BTAttachmentService.shared().download(view.attachmentNo, file, result -> {
            // The mark is cleared on failure as well, and nothing is cached then, so a later
            // ensureImage call tries again.
            downloading.remove(view.attachmentNo);
            if (result == null) return;  // download failed
            adoptImage(view.attachmentNo, result);
        });
    }

    /** Decode a thumbnail off the main thread and remember the file. */
    private void adoptImage(final String attachmentNo, final File file) {
        new Thread(() -> {
            Bitmap bitmap;
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
                // The first decode reads only the dimensions, and the sample doubles until both
                // sides fit within 528: a 2000×1500 image gets a sample of 4 and decodes to
                // 500×375.
                int sample = 1;
                int max = 528;
                while (bounds.outWidth / sample > max || bounds.outHeight / sample > max) {
                    sample *= 2;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            } catch (Throwable t) {
                bitmap = null;
            }
            final Bitmap result = bitmap;
            BTEvents.runOnMain(() -> {
                // A failed decode records neither a thumbnail nor a file, so a later ensureImage
                // call decodes from disk again.
                if (result == null) return;
                thumbnails.put(attachmentNo, result);
                sentFiles.put(attachmentNo, file);
                changed();
            });
        }).start();
    }

    /** Local image file for an attachment, if one is known and still exists. */
    public File imageFile(String attachmentNo) {
        File file = attachmentNo == null ? null : sentFiles.get(attachmentNo);
        // Returns null once the file is gone, for example after sweep has deleted it.
        return file != null && file.exists() ? file : null;
    }

    /** Drafts that have not failed. */
    private List<Draft> live() {
        List<Draft> result = new ArrayList<>();
        for (Draft draft : items) {
            if (draft.state != FAILED) result.add(draft);
        }
        return result;
    }

    public int remainingSlots() {
        // Never negative, even if the configured maximum drops below the number of live drafts.
        return Math.max(0, BTPublicConfig.shared().maxFilesPerMessage - live().size());
    }

    public boolean isUploading() {
        for (Draft draft : items) {
            if (draft.state == UPLOADING) return true;
        }
        return false;
    }

    public boolean isEmpty() { return items.isEmpty(); }

    public List<String> readyNumbers() {
        List<String> result = new ArrayList<>();
        for (Draft draft : items) {
            if (draft.isReady()) result.add(draft.attachmentNo);
        }
        return result;
    }

    /** Ready attachments as attachment views. */
    public List<BTAttachmentView> readyViews() {
        List<BTAttachmentView> result = new ArrayList<>();
        for (Draft draft : items) {
            // Drafts not yet ready are left out, and a draft whose JSON cannot be built is skipped
            // silently.
            if (!draft.isReady()) continue;
            try {
                JSONObject json = new JSONObject();
                json.put("attachmentNo", draft.attachmentNo);
                json.put("fileName", draft.source.fileName);
                json.put("contentType", draft.source.contentType);
                json.put("size", draft.source.size);
                result.add(new BTAttachmentView(json));
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /** Queue new drafts, starting uploads immediately. Gates that fail become
     *  a notice and the prepared file is cleaned up. */
    public void add(Context context, List<Source> sources) {
        BTPublicConfig config = BTPublicConfig.shared();
        for (Source source : sources) {
            // The count limit ends the loop, so later sources in the list are not queued.
            if (live().size() + 1 > config.maxFilesPerMessage) {
                notice = context.getString(R.string.bt_attach_tooMany, config.maxFilesPerMessage);
                cleanUp(source.file);
                break;
            }
            // The other checks skip only the offending file, in the order empty, too large, total
            // too large, then unsupported type.
            if (source.size <= 0) {
                notice = context.getString(R.string.bt_attach_emptyFile, source.fileName);
                cleanUp(source.file);
                continue;
            }
            if (source.size > config.maxFileSize) {
                notice = context.getString(R.string.bt_attach_tooLarge, source.fileName,
                        bytes(config.maxFileSize));
                cleanUp(source.file);
                continue;
            }
            long total = source.size;
            // The total includes drafts added earlier in this same call, since they are already in
            // items: with a 20 MB limit, 15 MB already live and a new 6 MB file, the total is 21
            // MB and the new file is rejected.
            for (Draft draft : live()) total += draft.source.size;
            if (total > config.maxTotalBytesPerMessage) {
                notice = context.getString(R.string.bt_attach_totalTooLarge, bytes(config.maxTotalBytesPerMessage));
                cleanUp(source.file);
                continue;
            }
            if (!config.isTypeAllowed(source.fileName, source.contentType)) {
                notice = context.getString(R.string.bt_attach_unsupported, source.fileName);
                cleanUp(source.file);
                continue;
            }
            Draft draft = new Draft(source);
            items.add(draft);
            start(context, draft);
        }
        // The listener is notified once per call, even when every source was rejected.
        changed();
    }

    private void start(final Context context, final Draft draft) {
        draft.state = UPLOADING;
        draft.progress = 0;
        draft.handle = BTAttachmentService.shared().upload(draft.source.file,
                draft.source.fileName, draft.source.contentType, draft.source.size,
                progress -> {
                    draft.progress = progress;
                    changed();
                },
                (view, failure, message) -> {
                    if (!items.contains(draft)) return;  // removed meanwhile
                    if (view != null) {
                        draft.state = READY;
                        draft.progress = 1;
                        draft.attachmentNo = view.attachmentNo;
                        if (draft.source.thumbnail != null) {
                            // Caching the local preview under the server number lets thumbnail()
                            // answer at once and makes ensureImage skip the download.
                            thumbnails.put(view.attachmentNo, draft.source.thumbnail);
                        }
                    } else {
                        draft.state = FAILED;
                        // The server failure codes "tooLarge" and "unsupported" reuse the local
                        // check messages, and any other failure gets the generic upload message.
                        draft.failure = "tooLarge".equals(failure)
                                ? context.getString(R.string.bt_attach_tooLarge, draft.source.fileName,
                                bytes(BTPublicConfig.shared().maxFileSize))
                                : "unsupported".equals(failure)
                                ? context.getString(R.string.bt_attach_unsupported, draft.source.fileName)
                                : context.getString(R.string.bt_attach_uploadFailed, draft.source.fileName);
                        notice = draft.failure;
                    }
                    changed();
                });
    }

    /** Remove one draft: cancel its upload while in flight, otherwise delete
     *  the uploaded attachment. */
    public void remove(Draft draft) {
        // Removing a draft that is not in items does nothing, so a second removal is harmless.
        if (!items.remove(draft)) return;
        // A draft that failed without a number only has its local file deleted.
        if (draft.state == UPLOADING && draft.handle != null) {
            draft.handle.cancel();
        } else if (draft.attachmentNo != null) {
            BTAttachmentService.delete(draft.attachmentNo);
        }
        // The local file is deleted in every case.
        cleanUp(draft.source.file);
        changed();
    }

    /** After a successful send: clear all drafts. Sent images keep their
     *  local file; every other draft file is cleaned up. */
    public void clearAfterSend() {
        for (Draft draft : items) {
            // Only ready images whose file still exists keep it for full-size viewing; failed,
            // unfinished and non-image drafts lose their files.
            if (draft.isReady() && draft.isImage() && draft.source.file != null
                    && draft.source.file.exists()) {
                sentFiles.put(draft.attachmentNo, draft.source.file);
            } else {
                cleanUp(draft.source.file);
            }
        }
        // Server attachments are not deleted here, unlike in remove, because they now belong to
        // the sent message.
        items.clear();
        changed();
    }

    /** Delete cached attachment files older than a day. */
    public static void sweep(Context context) {
        try {
            File dir = new File(context.getCacheDir(), "bittool-attach");
            File[] files = dir.listFiles();
            if (files == null) return;
            // Any file in the cache directory qualifies, including downloaded "dl-" files, and the
            // age is judged by last-modified time.
            long cutoff = System.currentTimeMillis() - 24 * 60 * 60_000L;
            for (File file : files) {
                if (file.lastModified() < cutoff) file.delete();
            }
        } catch (Exception ignored) {
        }
    }

    /** Remove every draft. */
    public void discardAll() {
        // Iterates over a copy because remove takes drafts out of items.
        for (Draft draft : new ArrayList<>(items)) remove(draft);
    }

    private void changed() {
        if (listener != null) listener.onAttachmentsChanged();
    }

    private static void cleanUp(File file) {
        if (file != null) {
            try {
                file.delete();
            } catch (Exception ignored) {
            }
        }
    }

    /** "5 MB"-style size label (binary units). */
    public static String bytes(long value) {
        // Uses binary units: 5,242,880 gives "5 MB", 1,572,864 gives "1.5 MB", and about 15.6 MB
        // rounds to "16 MB".
        if (value >= 1_073_741_824L) return trim(value / 1_073_741_824d) + " GB";
        if (value >= 1_048_576L) return trim(value / 1_048_576d) + " MB";
        if (value >= 1024L) return trim(value / 1024d) + " KB";
        return value + " B";
    }

    private static String trim(double value) {
        // Values under 10 keep one decimal and larger ones none, formatted in the default locale;
        // a trailing ".0" is then dropped.
        String text = String.format(Locale.getDefault(), value < 10 ? "%.1f" : "%.0f", value);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }
}
