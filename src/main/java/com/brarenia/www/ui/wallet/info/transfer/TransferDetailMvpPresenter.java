/*
 * Declares the presenter operations the transfer detail screen calls, on top of
 * CoinStrategyMvpPresenter with the same model and view bounds.
 */
package com.brarenia.www.ui.wallet.info.transfer;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyMvpPresenter;
import com.brarenia.www.ui.wallet.info.TxRecordItem;

public interface TransferDetailMvpPresenter <M extends BtcModel, V extends TransferDetailMvpView> extends
        CoinStrategyMvpPresenter<M, V> {

    String getHeaderString(String selectedFromAddress, Coin selectedCoin, String credentialId, TxRecordItem mItem);

    /**
     * Takes no arguments and returns nothing, so it works only from state the presenter already
     * holds.
     */
    void buidTransferData();

    /**
     *设置fromAddress和toAddress
     */
    void getFromAndTo();

    /**
     * 获取usdt balance
     */
    void loadUSDTBalanceForAddr(String address);

}
