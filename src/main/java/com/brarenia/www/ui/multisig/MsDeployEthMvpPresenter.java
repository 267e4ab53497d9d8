/*
 * Presenter contract for the multisig deploy screen: it combines transaction sending and multisig
 * entity loading over an EthModel with info and gas price fetching, validation checks and a fee
 * string.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.base.SendTxMvpPresenter;
import com.brarenia.www.presenter.multisig.GetMsEntityMvpPresenter;

public interface MsDeployEthMvpPresenter<M extends EthModel, V extends MsDeployEthMvpView>
        extends SendTxMvpPresenter<M, V>, GetMsEntityMvpPresenter<M, V> {

    void getMsInfo();

    void getGasPrice();

    boolean isValidTxHash();

    boolean isValidNonce();

    boolean isValidAmount();

    boolean isValidHexTx();

    boolean isValidWalletCoinBalance();

    String getFee();

}
