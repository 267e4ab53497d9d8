/*
 * Lists what the presenter can read from the Ethereum send-confirm screen and report back to it.
 * It can read user inputs such as gas limit, gas price, hex data and contract details, along with
 * wallet state and pending transactions. It reports back through a failure callback for each
 * check.
 */
package com.brarenia.www.ui.main.send.account.eth;

import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eth.network.entity.GetGasPriceResponse;
import com.brarenia.www.ui.main.send.account.AccountSendConfirmMvpView;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;

import java.util.List;

public interface EthAccountSendConfirmMvpView extends AccountSendConfirmMvpView {
  void checkGasPriceFail();

  void checkGasLimitFail();

  void checkHexDataFail();

  EthTxRecordItem getOverrideTxItem();

  void overrideTxFail();

  void gasLimitLess();

  void getGasPriceFail();

  String getSendEthHexData();

  List<EthTxRecordItem> getUnconfirmEthTxItems();

  String getEthAvailableBalance();

  EthWallet getEthWallet();

  /**
   * The view gives the gas limit as text but the gas price, below, as a Long.
   */
  String getGasLimit();

  String getCaAddress();

  int getTxCount();

  String getCaOwner();

  boolean isCaOn();

  void getGasPriceSuccess(GetGasPriceResponse getGasPriceResponse);

  long getBuilderIndexNo();

  int getEthTxType();

  Long getGasPrice();

  void overrideTxGasPriceLess();
}
