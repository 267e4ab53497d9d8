/*
 * View contract for CA deployment. It supplies the CA wallet, a colon-separated required:address
 * string, an ECC id and the fee coin. It receives deploy outcomes, including an insufficient-funds
 * notice for an address.
 */
package com.brarenia.www.ui.main.send.account.ca;

import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpView;

public interface CaDeployEthMvpView extends EthAccountSendConfirmMvpView {
    Wallet getCaWallet();

    String getPubOrAddr();

    void deploySuccess();

    void deployFail(String errMsg);

    void amountNoEnough(String address);

    long getEccID();

    Coin getFeeCoin();
}
