/*
 * Declares the presenter contract for loading pending Ethereum-family transactions, either for the
 * view's wallet or for a wallet passed in.
 */
package com.brarenia.www.presenter.eth;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface EthTxMvpPresenter<M extends EthModel, V extends EthTxMvpView> extends
        MvpPresenter<V> {

    void loadOverrideEthTxs();

    void loadOverrideEthTxsByWallet(Wallet wallet);
}
