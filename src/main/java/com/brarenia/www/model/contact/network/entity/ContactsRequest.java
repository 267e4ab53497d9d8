package com.brarenia.www.model.contact.network.entity;

import java.util.List;

/**
 * Backup and recovery of the address book under a contact key. A recovery sends the key only.
 */
public class ContactsRequest {

    private String contactKey;
    private List<ContactBean> contacts;

    public ContactsRequest(String contactKey, List<ContactBean> contacts) {
        this.contactKey = contactKey;
        this.contacts = contacts;
    }

    public String getContactKey() {
        return contactKey;
    }

    public List<ContactBean> getContacts() {
        return contacts;
    }
}
