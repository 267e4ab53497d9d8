/*
 * Lists what a send-confirm screen supplies to its presenter: sender and recipient data, recipient
 * rows, fee settings, amounts and a remark. It also lists the callbacks the presenter uses to
 * report fee results, a low balance, and the outcome of sending or offline signing. Amounts and
 * fees are passed as strings, while fee price, priority and byte limits are longs.
 */
package com.brarenia.www.ui.main.send.base;

import com.brarenia.www.presenter.base.SendTxMvpView;
import com.brarenia.www.ui.main.send.SendMultiItem;

import java.util.List;

public interface SendConfirmMvpView extends SendTxMvpView {

  // get
  String getSendAddress();

  String getReceiveContactId();

  List<SendMultiItem> getSendMultiItems();

  long getFeePrice();

  long getGasPriority();

  long getMinFeeByte();

  long getMaxFeeByte();

  String getRemark();

  String getSendAmount();

  String getCoinAmount();//the coin's amount

  //common
  String getFee();

  long getFeeTime();

  String getFormatFeeTime();

  void setFeeHint(String feeValue, String feeTime);

  boolean isValidAmount();

  boolean isMnemonicWallet();

  void requireSendAddress();

  String getSendContactId();

  String getBalanceNotEnoughMsg();

  /**
   * SendConfirmPresenter.isValidAmount calls this when the coin strategy rejects the amount
   * against the balance and fee.
   */
  void amountNoEnough();

  void refreshFeeSuccess(String formatFeeTime);

  boolean isSendAll();

  void sendTransactionSuccess(String dataJson);

  void sendTransactionFail(String extra);

  void offlineSignJsonStrSuccess(String signedJson);

  void offlineSignJsonStrFail();
}
