package com.brarenia.www.model.multisig.network.entity;

/**
 * One owner of a multi-signature wallet (or its signature for one transaction).
 */
public class OwnersBean {

    private String walletId;
    private int signOrder;
    private int signWeight;
    private int roles;
    private int status;
    private String updateTime;
    private String ethAddress;
    private String trxAddress;
    private String btcPubkey;
    private String r;
    private String s;
    private String v;

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public int getSignOrder() {
        return signOrder;
    }

    public void setSignOrder(int signOrder) {
        this.signOrder = signOrder;
    }

    public int getSignWeight() {
        return signWeight;
    }

    public void setSignWeight(int signWeight) {
        this.signWeight = signWeight;
    }

    public int getRoles() {
        return roles;
    }

    public void setRoles(int roles) {
        this.roles = roles;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getEthAddress() {
        return ethAddress;
    }

    public void setEthAddress(String ethAddress) {
        this.ethAddress = ethAddress;
    }

    public String getTrxAddress() {
        return trxAddress;
    }

    public void setTrxAddress(String trxAddress) {
        this.trxAddress = trxAddress;
    }

    public String getBtcPubkey() {
        return btcPubkey;
    }

    public void setBtcPubkey(String btcPubkey) {
        this.btcPubkey = btcPubkey;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }
}
