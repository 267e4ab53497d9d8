/*
 * Adds a fee refresh and four boolean checks for the send-confirm screen (whole send, amount,
 * recipient address, balance) to the transaction-sending presenter contract.
 */
package com.brarenia.www.ui.main.send.base;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.presenter.base.SendTxMvpPresenter;

public interface SendConfirmMvpPresenter<M extends Model, V extends SendConfirmMvpView>
    extends SendTxMvpPresenter<M, V> {

  void refreshFee();

  boolean isValidSend();

  boolean isValidAmount();

  boolean isValidSendAddress();

  boolean isValidSendBalance();
}
