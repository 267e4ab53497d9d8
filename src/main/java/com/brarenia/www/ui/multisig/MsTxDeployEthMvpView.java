/*
 * Combines the ETH deploy and entity-fetch view contracts and adds a long nonce-offset getter.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.presenter.multisig.GetMsTxEntityMvpView;

/**
 * 交易部署多签钱包eth View
 */

public interface MsTxDeployEthMvpView extends MsDeployEthMvpView, GetMsTxEntityMvpView {

	long getEthNonceOffset();
}
