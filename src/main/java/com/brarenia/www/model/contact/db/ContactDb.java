package com.brarenia.www.model.contact.db;

import com.brarenia.www.common.base.model.db.Db;
import com.brarenia.www.model.contact.db.entity.Contact;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contact storage, implemented by ContactDbHelper.
 */
public interface ContactDb extends Db {

    Observable<Long> insertContact(Contact contact);

    Observable<Boolean> insertContacts(List<Contact> contactList);

    Observable<Boolean> deleteContact(Contact contact);

    Observable<Boolean> updateContact(Contact contact);

    Observable<List<Contact>> getAllContacts();

    Observable<List<Contact>> getContactsByWalletType(String walletType);

    Observable<Contact> getContactById(Long contactId);

    Observable<Contact> getContactByWalletId(String walletId);

    Contact getContactRawByWalletId(String walletId);

    Observable<Contact> getContactByAddress(String address);

    Contact getContactRawByAddress(String address);
}
