/*
 * Callbacks and queries the send presenter uses: it reads the contact wallet id, the send address
 * and the contact from the view, and it reports the success or failure of each asynchronous
 * request back to the view.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.wallet.network.entity.GetMempoolInfoResponse;
import com.brarenia.www.presenter.base.GetWalletCoinMvpView;

public interface SendMvpView extends GetWalletCoinMvpView {
  void getContactAddressFromServerSuccess(String address);

  void getContactAddressFromServerFail(String errorMsg);

  String getContactWalletId();

  void requireWalletId();

  String getSendAddress();

  void resolveFederationNameSuccess(String address);

  void resolveFederationNameFail();

  Contact getSendContact();

  void mempoolFetchFail(String msg);

  void mempoolFetchSuccess(GetMempoolInfoResponse response);
}
