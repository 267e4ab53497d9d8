/*
 * Presenter contract for adding a contact by wallet id, declaring a check step and a search step.
 */
package com.brarenia.www.ui.main.contact;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.contact.ContactModel;

/**
 * 通过钱包编号添加联系人
 */
public interface AddContactByIdMvpPresenter<
    M extends ContactModel, V extends AddContactByIdMvpView>
    extends MvpPresenter<V> {

  void checkWalletId();

  void searchWalletId();
}
