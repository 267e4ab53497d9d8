/*
 * Actions the EOS mapping screen requests: check mapping status, create a key pair, fetch the gas
 * price and send the mapping transaction.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.eth.EthModel;

public interface EosMappingMvpPresenter<M extends EthModel, V extends EosMappingMvpView> extends
    MvpPresenter<V> {
  void generateMappingKeyPairs(String publicKey);

  void checkEosMappingStatus();

  void getGasPrice();

  void startEosMapping();
}
