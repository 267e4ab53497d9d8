package com.brarenia.www.model.contact.db.entity;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * An address-book entry: a wallet id or an address (or a phone number) under a contact name.
 * It is indexed by its name in the letter index bar; whether it is selected is kept only in memory.
 */
public class Contact extends BaseIndexPinyinBean implements Serializable {

    private Long id;
    private String walletId;
    private String phone;
    private String email;
    private String contactName;
    private String address;
    private String walletType;

    private transient boolean selected;

    public Contact(Long id, String walletId, String phone, String email, String contactName, String address, String walletType) {
        this.id = id;
        this.walletId = walletId;
        this.phone = phone;
        this.email = email;
        this.contactName = contactName;
        this.address = address;
        this.walletType = walletType;
    }

    public Contact() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWalletId() {
        return this.walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContactName() {
        return this.contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWalletType() {
        return this.walletType;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The index bar sorts and groups contacts by their name. */
    @Override
    public String getTarget() {
        return contactName;
    }
}
