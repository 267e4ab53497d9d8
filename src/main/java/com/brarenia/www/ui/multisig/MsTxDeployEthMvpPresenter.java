package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.multisig.GetMsTxEntityMvpPresenter;

/**
 * 交易部署多签钱包eth Presenter
 */

public interface MsTxDeployEthMvpPresenter<M extends EthModel, V extends MsTxDeployEthMvpView>
		extends MsDeployEthMvpPresenter<M, V>, GetMsTxEntityMvpPresenter<M, V> {
}
