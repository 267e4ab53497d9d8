/*
 * Request body for starting an eth ms transaction. The constructor fills every field except
 * hexData, which a later setHexData call supplies. Most fields have a getter and setter, but
 * localVersion has neither, so only the constructor sets it.
 */
package com.brarenia.www.model.multisig.network.entity;

public class InitiateEthMsTxRequest {

    /**
     * hexData is not a constructor argument and stays null until setHexData runs, so any caller
     * that needs it must set it before using the object.
     */
    private String hexData;
    private String extendedKeysHash;
    private long msId;
    private String receiveContactId;
    private String destination;
    /**
     * amountHex keeps the amount as a String, so no numeric conversion or range check happens in
     * this class.
     */
    private String amountHex;
    private String r;
    private String s;
    /**
     * v is an int while r and s are Strings, so the three are carried in different forms.
     */
    private int v;
    private String remark;
    private long nonce;
    private int localVersion;

    /**
     * The parameter named version is stored in localVersion. r, s, destination and remark are
     * Strings in fixed positions, so mistakes in their order still compile.
     */
    public InitiateEthMsTxRequest(String extendedKeysHash, long msId,
                                  String receiveContactId, String destination, String amountHex,
                                  String r, String s, int v, String remark, long nonce, int version) {
        this.extendedKeysHash = extendedKeysHash;
        this.msId = msId;
        this.receiveContactId = receiveContactId;
        this.destination = destination;
        this.amountHex = amountHex;
        this.r = r;
        this.s = s;
        this.v = v;
        this.remark = remark;
        this.nonce = nonce;
        this.localVersion = version;
    }

    public String getHexData() {
        return hexData;
    }

    public void setHexData(String hexData) {
        this.hexData = hexData;
    }

    public String getExtendedKeysHash() {
        return extendedKeysHash;
    }

    public void setExtendedKeysHash(String extendedKeysHash) {
        this.extendedKeysHash = extendedKeysHash;
    }

    public long getMsId() {
        return msId;
    }

    public void setMsId(long msId) {
        this.msId = msId;
    }

    public String getReceiveContactId() {
        return receiveContactId;
    }

    public void setReceiveContactId(String receiveContactId) {
        this.receiveContactId = receiveContactId;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getAmountHex() {
        return amountHex;
    }

    public void setAmountHex(String amountHex) {
        this.amountHex = amountHex;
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

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getNonce() {
        return nonce;
    }

    public void setNonce(long nonce) {
        this.nonce = nonce;
    }
}
