/*
 * What presenters can ask a screen to do: show loading and the keyboard, show messages or errors
 * by resource id or by text, optionally with an ErrorType, handle token expiry and check the
 * network.
 */
package com.brarenia.www.common.base.view;

import com.brarenia.www.common.base.model.exception.ErrorType;

public interface MvpView {

    void showLoading();

    void hideLoading();

    void showKeyboard();

    void hideKeyboard();

    void showMessage(int resId);

    void showMessage(String message);

    void onError(int resId);

    void onError(String message);

    void onError(ErrorType errorType, int resId);

    void onError(ErrorType errorType, String message);

    void onTokenExpire();

    boolean isNetworkConnected();

}
