package com.brarenia.www.ui.main;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.db.entity.Msg;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.List;

/**
 * M only bounds the model to AppModel; neither method takes or returns it.
 */
public interface MainMvpPresenter<M extends AppModel, V extends MainMvpView> extends MvpPresenter<V> {
    void loadPopupMsgs();

    void updateMsgsShowMode(List<Msg> list);

    /** Logs the web wallet's session (from its login code) in with the wallet. */
    void webLogin(Wallet wallet, String sessionId);

    /** Fetches the content behind a QR code id the logged-in web wallet shows. */
    void fetchQrcodeCont(String qrcodeId);
}
