package com.brarenia.www.ui.wallet.info.transfer;

import com.brarenia.www.common.base.model.entity.TitleItem;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyMvpView;
import com.brarenia.www.ui.wallet.info.TxRecordItem;

import java.util.List;

/**
 * View of one transaction's detail rows. The presenter reads the record from it and answers with
 * the built rows, the from/to labels and a USDT balance lookup.
 */
public interface TransferDetailMvpView extends CoinStrategyMvpView {

    TxRecordItem getTxRecord();

    void buildDataSuccess(List<TitleItem> itemList);

    void buildDataFail();

    /**
     * Either label may be null when it could not be resolved.
     */
    void getFromAndToSuccess(String from, String to);

    void loadUSDTBalanceSuccess(String address, String balance);

    void loadUSDTBalanceFailed(String message);
}
