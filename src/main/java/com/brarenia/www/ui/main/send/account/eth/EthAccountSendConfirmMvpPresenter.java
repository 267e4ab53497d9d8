/*
 * Declares the presenter calls that the Ethereum send-confirm screen needs beyond the
 * account-level ones: fetching a gas price for a wallet address and validating the wallet, the gas
 * limit and the gas price.
 */
package com.brarenia.www.ui.main.send.account.eth;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.send.account.AccountSendConfirmMvpPresenter;

public interface EthAccountSendConfirmMvpPresenter<
    M extends EthModel, V extends EthAccountSendConfirmMvpView>
    extends AccountSendConfirmMvpPresenter<M, V> {
  void getGasPrice(String walletAddress);

  boolean isValidEthWallet();

  boolean isValidGasLimit();

  Long getGasLimit();

  boolean isValidGasPrice();
}
