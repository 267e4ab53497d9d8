/*
 * Extends the Eth send-confirm view with callbacks for the cToken lookup and a source of extra
 * signing data.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpView;

public interface EthDeFiMvpView extends EthAccountSendConfirmMvpView {


    void getCTokenSuccess(long cToken);

    void getCTokenFail(String msg);

    /**
     * EthDeFiPresenter copies this into the extraData field of the offline-signing JSON.
     */
    String getExtraData();
}
