package com.brarenia.www.ui.wallet.manage.address;

import com.brarenia.www.common.base.model.entity.TitleItem;

/**
 * One address row: the address, its balance in the coin's smallest unit and its derivation index.
 * A negative index makes the row show its list position instead.
 */
public class AddressItem extends TitleItem {

    private String address;
    private String balance;
    private long index;

    public AddressItem(String address, String balance, long index) {
        this.address = address;
        this.balance = balance;
        this.index = index;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    /**
     * A receiving (external chain) address of a UTXO wallet.
     */
    public static class ExtendedAddressItem extends AddressItem {

        public ExtendedAddressItem(String address, String balance, long index) {
            super(address, balance, index);
        }
    }

    /**
     * A change (internal chain) address of a UTXO wallet.
     */
    public static class InternalAddressItem extends AddressItem {

        public InternalAddressItem(String address, String balance, long index) {
            super(address, balance, index);
        }
    }
}
