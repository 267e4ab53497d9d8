package com.brarenia.www.model.contact;

import android.content.Context;

import com.brarenia.www.common.base.model.ModelManager;
import com.brarenia.www.common.base.model.network.api.ApiHeader;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.model.contact.db.ContactDb;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.contact.network.ContactApi;
import com.brarenia.www.model.contact.network.entity.ContactsRequest;
import com.brarenia.www.model.contact.network.entity.ContactsResponse;
import com.brarenia.www.model.wallet.network.entity.GeneralMapResultResponse;
import com.brarenia.www.model.wallet.network.entity.GetLastAddressRequest;
import com.brarenia.www.model.wallet.network.entity.SearchWalletIdRequest;
import com.brarenia.www.model.wallet.network.entity.GetLastAddressResponse;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * Implements ContactModel by forwarding: storage calls go to mContactDb, server calls to mContactApi.
 */
public class ContactModelManager extends ModelManager implements ContactModel {

    @Inject
    ContactDb mContactDb;

    @Inject
    ContactApi mContactApi;

    @Inject
    public ContactModelManager(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * Always returns null, as the other model managers do; the api helpers carry the header.
     */
    @Override
    public ApiHeader getApiHeader() {
        return null;
    }

    @Override
    public Observable<Long> insertContact(Contact contact) {
        return mContactDb.insertContact(contact);
    }

    @Override
    public Observable<Boolean> insertContacts(List<Contact> contactList) {
        return mContactDb.insertContacts(contactList);
    }

    @Override
    public Observable<Boolean> deleteContact(Contact contact) {
        return mContactDb.deleteContact(contact);
    }

    @Override
    public Observable<Boolean> updateContact(Contact contact) {
        return mContactDb.updateContact(contact);
    }

    @Override
    public Observable<List<Contact>> getAllContacts() {
        return mContactDb.getAllContacts();
    }

    @Override
    public Observable<List<Contact>> getContactsByWalletType(String walletType) {
        return mContactDb.getContactsByWalletType(walletType);
    }

    @Override
    public Observable<Contact> getContactById(Long contactId) {
        return mContactDb.getContactById(contactId);
    }

    @Override
    public Observable<Contact> getContactByWalletId(String walletId) {
        return mContactDb.getContactByWalletId(walletId);
    }

    @Override
    public Contact getContactRawByWalletId(String walletId) {
        return mContactDb.getContactRawByWalletId(walletId);
    }

    @Override
    public Observable<Contact> getContactByAddress(String address) {
        return mContactDb.getContactByAddress(address);
    }

    @Override
    public Contact getContactRawByAddress(String address) {
        return mContactDb.getContactRawByAddress(address);
    }

    @Override
    public Observable<ApiResponse<GetLastAddressResponse>> getContactAddressFromServer(GetLastAddressRequest request) {
        return mContactApi.getContactAddressFromServer(request);
    }

    @Override
    public Observable<String> getStellarToml(String domain) {
        return mContactApi.getStellarToml(domain);
    }

    @Override
    public Observable<String> getAddressByFederationName(String url) {
        return mContactApi.getAddressByFederationName(url);
    }

    @Override
    public Observable<ApiResponse<GeneralMapResultResponse>> searchWalletId(SearchWalletIdRequest request) {
        return mContactApi.searchWalletId(request);
    }

    @Override
    public Observable<ApiResponse> addContacts(ContactsRequest request) {
        return mContactApi.addContacts(request);
    }

    @Override
    public Observable<ApiResponse<ContactsResponse>> recoverContacts(ContactsRequest request) {
        return mContactApi.recoverContacts(request);
    }
}
