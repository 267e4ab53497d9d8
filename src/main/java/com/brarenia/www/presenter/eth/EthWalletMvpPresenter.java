/*
 * Declares the presenter contract for loading the stored Ethereum wallet that belongs to the
 * view's wallet.
 */
package com.brarenia.www.presenter.eth;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.eth.EthModel;

public interface EthWalletMvpPresenter<M extends EthModel, V extends EthWalletMvpView> extends
        MvpPresenter<V> {

    void loadEthWallet();
}
