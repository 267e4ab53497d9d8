package com.brarenia.www.ui.wallet.info.transfer;

import com.brarenia.www.common.base.model.entity.TitleItem;

/**
 * 接收地址: one output of a UTXO transaction, with its value in satoshi and whether the address is
 * one of this wallet's (and then whether it is a change address).
 */
public class TransferReceiveItem extends TitleItem {

    private String address;
    private long value;
    private boolean mine;
    private boolean internal;

    public TransferReceiveItem(String address, long value, boolean mine, boolean internal) {
        this.address = address;
        this.value = value;
        this.mine = mine;
        this.internal = internal;
    }

    public String getAddress() {
        return address;
    }

    public long getValue() {
        return value;
    }

    public boolean isMine() {
        return mine;
    }

    public boolean isInternal() {
        return internal;
    }
}
