/*
 * Declares the presenter contract for fetching an Ethereum gas price, built on the wallet-loading
 * presenter contract.
 */
package com.brarenia.www.presenter.eth;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.base.GetWalletMvpPresenter;

public interface EthGetGasPriceMvpPresenter<M extends EthModel, V extends EthGetGasPriceMvpView> extends
        GetWalletMvpPresenter<M, V> {

    void getGasPrice();

}
