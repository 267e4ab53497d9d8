/*
 * Read-only record of nine values such as ids, status, address, its hash and redeem script. There
 * is no constructor or setter, so fields stay 0 or null unless set by reflection.
 */
package com.brarenia.www.model.eth.network.entity;

public class CaInfoResponse {
    /**
     * eccID is a long here, while SendCaTxRequest stores it as text.
     */
    private long eccID;
    private String walletId;
    private String otherWalletId;
    private int status;
    private String address;
    private String caAddressHash;
    private String pubOrAddr;
    private String redeemScript;
    private long lastActiveTime;

    public long getEccID() {
        return eccID;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getOtherWalletId() {
        return otherWalletId;
    }

    public int getStatus() {
        return status;
    }

    public String getAddress() {
        return address;
    }

    public String getCaAddressHash() {
        return caAddressHash;
    }

    public String getPubOrAddr() {
        return pubOrAddr;
    }

    public String getRedeemScript() {
        return redeemScript;
    }

    public long getLastActiveTime() {
        return lastActiveTime;
    }
}
