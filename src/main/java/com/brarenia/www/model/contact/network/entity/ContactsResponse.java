package com.brarenia.www.model.contact.network.entity;

import java.util.List;

/**
 * The contacts stored on the server under a contact key.
 */
public class ContactsResponse {

    private List<ContactBean> contacts;

    public List<ContactBean> getContacts() {
        return contacts;
    }
}
