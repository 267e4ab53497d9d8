/*
 * Presenter contract for an in-app web page: it sets up and loads a WebView, handles back
 * navigation and wallet switching, and passes back the outcome of a wallet request or a signing
 * step.
 */
package com.brarenia.www.presenter;

import android.webkit.WebView;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface WebMvpPresenter<M extends AppModel, V extends WebMvpView> extends MvpPresenter<V> {

    boolean goBack();

    /**
     * 切换钱包
     */
    void switchWallet();

    void dappSignSuccess(String result, String error);

    void askForWalletSuccess(String walletId, Wallet wallet);

    void askForWalletFail(String error);

    void loadUrl(WebView webView, String url);

    void setUpWebView(WebView webView);

}
