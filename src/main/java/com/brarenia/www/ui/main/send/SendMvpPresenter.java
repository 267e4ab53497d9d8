/*
 * Declares the send screen's presenter operations: fetching a contact's address, resolving a
 * federation name, saving the contact and loading mempool data for a coin type.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.presenter.base.GetWalletCoinMvpPresenter;

public interface SendMvpPresenter<M extends ContactModel, V extends SendMvpView> extends GetWalletCoinMvpPresenter<M, V> {
  void getContactAddressFromServer();

  void resolveFederationName(String federationName);

  void updateContact();

  void fetchMempool(String coinType);
}
