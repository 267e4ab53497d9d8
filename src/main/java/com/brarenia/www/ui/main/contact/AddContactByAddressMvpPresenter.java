/*
 * Presenter contract for adding a contact by address, with a check step and an add step on top of
 * GetCoinMvpPresenter.
 */
package com.brarenia.www.ui.main.contact;

import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.presenter.base.GetCoinMvpPresenter;

/**
 * 手动添加联系人
 */
public interface AddContactByAddressMvpPresenter<M extends ContactModel, V extends AddContactByAddressMvpView> extends GetCoinMvpPresenter<M, V> {

    void checkContact();

    void addContact();
}
