package com.brarenia.www.common.base.view;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;

import com.brarenia.www.common.base.presenter.MvpPresenter;

import java.io.File;
import java.util.Locale;

/**
 * A screen that notices screenshots taken while it is in the foreground: it watches the media
 * store for new images whose path names a screenshot and calls onScreenShot with the file.
 */
public abstract class ScreenShotObserverActivity<P extends MvpPresenter> extends BaseToolbarActivity<P> {

    /**
     * An image counts as just taken when it was added within this many seconds.
     */
    private static final long MAX_AGE_SECONDS = 10;

    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot",
            "screen shot", "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"};

    private final ContentObserver mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            checkLatestImage(uri);
        }
    };

    private String mLastPath;

    /**
     * For screens that inflate views themselves; set before the screen's views are built.
     */
    protected LayoutInflater mInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mInflater = LayoutInflater.from(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mObserver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getContentResolver().unregisterContentObserver(mObserver);
    }

    private void checkLatestImage(Uri uri) {
        Uri target = uri != null ? uri : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DATE_ADDED};
        try (Cursor cursor = getContentResolver().query(target, projection, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
            long added = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED));
            long now = System.currentTimeMillis() / 1000;
            if (path == null || path.equals(mLastPath) || now - added > MAX_AGE_SECONDS) {
                return;
            }
            String lower = path.toLowerCase(Locale.ROOT);
            for (String keyword : KEYWORDS) {
                if (lower.contains(keyword)) {
                    mLastPath = path;
                    onScreenShot(new File(path));
                    return;
                }
            }
        } catch (Exception ignored) {
            // No read access to the media store: screenshots go unnoticed.
        }
    }

    /**
     * Called on the main thread with the screenshot's file.
     */
    public void onScreenShot(File file) {
    }
}
