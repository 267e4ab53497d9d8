/*
 * Presenter contract for the wallet info screen, with three loads whose results return through
 * view callbacks.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.eth.EthModel;

public interface WalletInfoMvpPresenter<M extends EthModel, V extends WalletInfoMvpView>
        extends MvpPresenter<V> {

    void buildData();

    void loadCoinItems();

    void loadRecentTxList();
}
