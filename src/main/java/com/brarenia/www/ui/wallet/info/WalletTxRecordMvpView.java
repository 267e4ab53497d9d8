/*
 * Callbacks a wallet record presenter uses to read the selected coin and to deliver a loaded list
 * or report a failure.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.presenter.base.GetWalletMvpView;

import java.util.List;

public interface WalletTxRecordMvpView extends GetWalletMvpView {

    Coin getCoin();

    void loadTxRecordSuccess(List<? extends TxRecordItem> items);

    void loadTxRecordFail();

}
