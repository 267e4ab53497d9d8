/*
 * Callbacks through which MainPresenter reports results to the main screen. Web login and QR fetch
 * each get a success method and a failure method, which takes the server's message or null.
 */
package com.brarenia.www.ui.main;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.app.db.entity.Msg;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.List;

public interface MainMvpView extends MvpView {

    List<Wallet> getWallets();

    void getWalletsFail();

    void loadPopupMsgsSuccess(List<Msg> msgs);

    void upadteMsgsShownSuccess();

    void webLoginSuccess();

    void webLoginFail(String message);

    void fetchQrcodeContSuccess(String qrcodeCont);

    void fetchQrcodeContFail(String message);
}
