/*
 * View contract that receives the looked-up name or an error, and supplies optional extra data for
 * offline signing.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpView;

public interface SearchWellknownAddrMvpView extends EthAccountSendConfirmMvpView {

    void getEthWellknownAddrSuccess(String name);

    void getEthWellknownAddrFail(String error);

    String getExtraData();
}
