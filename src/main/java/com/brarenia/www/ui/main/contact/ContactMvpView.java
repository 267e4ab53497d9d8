package com.brarenia.www.ui.main.contact;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.contact.db.entity.Contact;

import java.util.List;

/**
 * Receives the loaded contacts.
 */
public interface ContactMvpView extends MvpView {

    void loadContactSuccess(List<Contact> contactList);

    void loadContactFail();
}
