/*
 * Callbacks reporting a finished QR bitmap, a failed encode, or an empty input string.
 */
package com.brarenia.www.presenter;

import android.graphics.Bitmap;

import com.brarenia.www.common.base.view.MvpView;

public interface QrcodeMvpView extends MvpView {

    void createQrcodeSuccess(Bitmap bitmap);

    void createQrcodeFail();

    void qrcodeIsEmpty();
}
