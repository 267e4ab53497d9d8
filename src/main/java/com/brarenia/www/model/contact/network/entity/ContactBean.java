package com.brarenia.www.model.contact.network.entity;

import com.brarenia.www.model.contact.db.entity.Contact;

/**
 * One contact as it is backed up on the server. The remark travels in its own field; locally it
 * is kept in the contact's email column.
 */
public class ContactBean {

    private String walletId;
    private String contactName;
    private String address;
    private String walletType;
    private String remark;

    public ContactBean(String walletId, String contactName, String address, String walletType, String remark) {
        this.walletId = walletId;
        this.contactName = contactName;
        this.address = address;
        this.walletType = walletType;
        this.remark = remark;
    }

    public static ContactBean of(Contact contact) {
        return new ContactBean(contact.getWalletId(), contact.getContactName(), contact.getAddress(),
                contact.getWalletType(), contact.getEmail());
    }

    /** A new local contact (no id yet) with this bean's values. */
    public Contact toContact() {
        return new Contact(null, walletId, null, remark, contactName, address, walletType);
    }

    public String getWalletId() {
        return walletId;
    }

    public String getContactName() {
        return contactName;
    }

    public String getAddress() {
        return address;
    }

    public String getWalletType() {
        return walletType;
    }

    public String getRemark() {
        return remark;
    }
}
