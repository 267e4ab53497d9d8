package com.brarenia.www.ui.main.contact;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;

/**
 * Loads the address book: every ordinary contact, or the contacts of one wallet type ("ms" for
 * multisig participants).
 */
public interface ContactMvpPresenter<M extends ContactModel, V extends ContactMvpView> extends MvpPresenter<V> {

    /** Ordinary (non-multisig) contacts, sorted for the letter index. */
    void loadContacts();

    void loadContactByWalletType(String walletType);

    /** The whitelist of the multisig's policy, seen from the wallet that is a member of it. */
    void getMultiSigWhitelistAddrs(Wallet wallet, MultiSigEntity multiSigEntity);
}
