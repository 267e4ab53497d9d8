// Small stand-in replacement written for this project: progress callback of the networking
// stand-in's file downloads.
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {

    /**
     * Called on the main thread as bytes arrive. totalBytes is -1 when the server sends no length.
     */
    void onProgress(long bytesDownloaded, long totalBytes);
}
