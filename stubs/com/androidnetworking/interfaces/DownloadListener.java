// Small stand-in replacement written for this project: completion callback of the networking
// stand-in's file downloads (see com.androidnetworking.common.ANRequest#startDownload).
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface DownloadListener {

    /** Called on the main thread once the whole file is written. */
    void onDownloadComplete();

    /** Called on the main thread when the download fails; a partly written file is deleted. */
    void onError(ANError anError);
}
