/*
 * Declares the three actions a multisig wallet info view asks of its presenter: build its list,
 * load its multisig entities and load its recent transactions.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.eth.EthModel;

public interface MsWalletInfoMvpPresenter <M extends EthModel, V extends MsWalletInfoMvpView> extends MvpPresenter<V> {
    void buildData();
    void loadMultiSigEntitys();
    void loadRecentTxList();
}
