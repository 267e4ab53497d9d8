/*
 * Operations a wallet record screen can request: clearing cached records, loading the first batch,
 * paging or widening the load, loading the full set, and filtering by status and type.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.btc.BtcModel;

import java.util.List;

public interface WalletTxRecordMvpPresenter<M extends BtcModel, V extends WalletTxRecordMvpView>
        extends MvpPresenter<V> {

    void clearAllTxCaches();

    void loadAllTxRecord();

    void loadMoreTxRecord();

    void loadNextPhase();

    void loadFullTxRecord();

    void loadTxRecordByStatusAndType(List<Integer> statusList, int txType);
}
