package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.contact.ContactModel;

public interface BackupContactMvpPresenter<M extends ContactModel, V extends BackupContactMvpView> extends MvpPresenter<V> {

    String getContactKey();

    void backupContacts();

    /** Adds the contacts stored under the key that are not in the address book yet. */
    void recoverContacts(String contactKey);
}
