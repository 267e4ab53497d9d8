/*
 * View callbacks for a download: progress as total and downloaded byte counts, the finished File,
 * an invalid-URL signal and a general failure.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.view.MvpView;

import java.io.File;

public interface DownloadMvpView extends MvpView {

    void updateProgress(long totalBytes, long downloadedBytes);

    void downloadFileComplete(File file);

    void inValidUrl();

    void downloadFileFail();
}
