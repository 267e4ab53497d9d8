/*
 * View callbacks for transaction-history results, combined with the wallet and coin lookups that
 * the presenter reads before loading.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.presenter.base.GetCoinMvpView;
import com.brarenia.www.presenter.base.GetWalletMvpView;

import java.util.List;

public interface TxRecordMvpView extends GetWalletMvpView, GetCoinMvpView {
    void loadTxRecordSuccess(List<? extends TxRecordItem> txRecords);

    void loadTxRecordFail();
}
