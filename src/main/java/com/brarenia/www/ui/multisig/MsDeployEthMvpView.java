/*
 * View contract for the deploy screen: besides the transaction-sending and multisig entity
 * callbacks, it supplies the deploying wallet, balance, fee coin and gas settings the presenter
 * reads, and receives the nonce, balance and deployment outcomes.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.base.SendTxMvpView;
import com.brarenia.www.presenter.multisig.GetMsEntityMvpView;
import com.brarenia.www.ui.main.send.WalletCoinBalance;

public interface MsDeployEthMvpView extends SendTxMvpView, GetMsBeanMvpView, GetMsEntityMvpView {

    WalletCoinBalance getWalletCoinBalance();

    void getWalletCoinBalanceFail();

    void isInValidNonce();

    void deploySuccess();

    void deployFail(String message);

    void amountNoEnough();
    void amountNoEnough(String message);

    Wallet getDeployWallet();

    String getFee();

    Coin getFeeCoin();

    long getGasLimit();

    long getGasPrice();

    long getGasPriority();//eip1559的小费

    int getEthTxType(); //获取选择的交易类型

    long getMaxFeeByte(); //佣金类型的
}
