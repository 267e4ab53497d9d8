package com.brarenia.www.ui.main.contact;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.contact.ContactModel;

/**
 * Loads the address book: every ordinary contact, or the contacts of one wallet type ("ms" for
 * multisig participants).
 */
public interface ContactMvpPresenter<M extends ContactModel, V extends ContactMvpView> extends MvpPresenter<V> {

    /** Ordinary (non-multisig) contacts, sorted for the letter index. */
    void loadContacts();

    void loadContactByWalletType(String walletType);
}
