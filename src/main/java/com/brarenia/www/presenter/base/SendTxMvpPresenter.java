/*
 * Presenter contract for sending a transaction, built on the coin-strategy presenter.
 * SendTxPresenter runs send, prepare and prepareSuccess, then buildTxBySeedHex or
 * buildTxByPrivateKey. The remaining methods carry the signed hex and the outcome.
 */
package com.brarenia.www.presenter.base;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyMvpPresenter;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface SendTxMvpPresenter<M extends Model, V extends SendTxMvpView>
        extends CoinStrategyMvpPresenter<M, V> {

    void send();

    boolean isValidTradePwd();

    void prepare();

    void prepareSuccess();

    void sendTransaction(String txSignedHex, String type);

    void buildTxBySeedHex(Wallet wallet);

    void buildTxByPrivateKey(String privateKey);

    void sendTxSuccess(String txId);

    void sendTxFail(String msg);

}
