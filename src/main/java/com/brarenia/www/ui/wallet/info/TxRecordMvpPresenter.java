/*
 * Presenter contract that adds two transaction-history calls, a full load and a load-more, to the
 * base MVP presenter.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.btc.BtcModel;

public interface TxRecordMvpPresenter<M extends BtcModel, V extends TxRecordMvpView>
        extends MvpPresenter<V> {

    void loadTxRecord();

    void loadMoreTxRecord();
}
