package com.brarenia.www.common.base.model.entity;

/**
 * The balance of one address together with the address's derivation index.
 */
public class IndexedAddressBalance extends Entity {

    private String address;
    private long index;
    private String balance;

    public IndexedAddressBalance(String address, long index, String balance) {
        this.address = address;
        this.index = index;
        this.balance = balance;
    }

    public String getAddress() {
        return address;
    }

    public long getIndex() {
        return index;
    }

    public String getBalance() {
        return balance;
    }
}
