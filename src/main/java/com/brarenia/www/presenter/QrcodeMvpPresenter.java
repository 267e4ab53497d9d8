/*
 * Presenter contract that turns a string into a QR code, either at a caller-given size or at the
 * implementation's default size.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.app.AppModel;

public interface QrcodeMvpPresenter<M extends AppModel,
        V extends QrcodeMvpView>
        extends MvpPresenter<V> {
    void createQrcode(String qrString);

    void createQrcode(String qrString, int dimension);
}
