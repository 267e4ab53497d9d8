package com.brarenia.www.presenter;

import android.webkit.URLUtil;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;

import java.io.File;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Downloads a file (the app update) into the app's cache folder, reporting progress, the finished
 * file or the failure to the view.
 */
public class DownloadPresenter<M extends AppModel, V extends DownloadMvpView> extends ModelPresenter<M, V>
        implements DownloadMvpPresenter<M, V> {

    @Inject
    public DownloadPresenter(M modelManager, SchedulerProvider schedulerProvider,
                             CompositeDisposable compositeDisposable) {
        super(modelManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void downloadFile(String url, String fileName) {
        if (!URLUtil.isNetworkUrl(url)) {
            if (isViewAttached()) {
                getMvpView().inValidUrl();
            }
            return;
        }
        File dir = getApp().getExternalCacheDir() != null ? getApp().getExternalCacheDir() : getApp().getCacheDir();
        final String dirPath = dir.getAbsolutePath();
        getModelManager().downloadFile(dirPath, fileName, url,
                (bytesDownloaded, totalBytes) -> {
                    if (isViewAttached()) {
                        getMvpView().updateProgress(totalBytes, bytesDownloaded);
                    }
                },
                new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        if (isViewAttached()) {
                            getMvpView().downloadFileComplete(new File(dirPath, fileName));
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (isViewAttached()) {
                            getMvpView().downloadFileFail();
                        }
                    }
                });
    }
}
