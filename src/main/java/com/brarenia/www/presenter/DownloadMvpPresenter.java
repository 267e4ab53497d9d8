/*
 * Presenter contract with one operation, downloadFile, taking a source URL and a file name, with
 * the model bound to AppModel.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.app.AppModel;

public interface DownloadMvpPresenter<M extends AppModel, V extends DownloadMvpView>
        extends MvpPresenter<V> {
    void downloadFile(String url, String fileName);
}
