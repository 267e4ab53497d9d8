/*
 * Presenter contract for deploying a CA contract through the Eth model. It adds no methods to the
 * Eth account send-confirm contract.
 */
package com.brarenia.www.ui.main.send.account.ca;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpPresenter;

public interface CaDeployEthMvpPresenter<M extends EthModel, V extends CaDeployEthMvpView>
        extends EthAccountSendConfirmMvpPresenter<M, V> {

}
