package com.brarenia.www.ui.main.contact;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.contact.db.entity.Contact;

import java.util.List;

/**
 * Receives the loaded contacts, and the whitelist of the multisig policy a wallet is under.
 */
public interface ContactMvpView extends MvpView {

    void loadContactSuccess(List<Contact> contactList);

    void loadContactFail();

    /** The whitelisted addresses ("address:name" entries) of the policy multisig. */
    void getMultiSigWhitelistAddrsSuccess(String whitelistAddrs, boolean flag);

    void getMultiSigWhitelistAddrsFail(String msg);
}
