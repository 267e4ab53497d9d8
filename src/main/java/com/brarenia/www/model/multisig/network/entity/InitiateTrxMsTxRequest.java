/*
 * Request body for starting a trx ms transaction. The constructor sets all eight fields, and each
 * has a getter and setter, so any of them may be replaced before the object is used.
 */
package com.brarenia.www.model.multisig.network.entity;

public class InitiateTrxMsTxRequest {

    private String extendedKeysHash;
    private long msId;
    private String receiveContactId;
    private String destination;
    /**
     * amount is kept as a String, so its units and format come through from the caller unchanged.
     */
    private String amount;

    /**
     * jsonStr and sig are stored as given; nothing in this class parses one or checks it against
     * the other.
     */
    private String jsonStr;
    private String sig;
    private String remark;

    /**
     * Every parameter after msId is a String in fixed order, so mixing up destination and amount,
     * or jsonStr and sig, still compiles.
     */
    public InitiateTrxMsTxRequest(String extendedKeysHash, long msId,
                                  String receiveContactId, String destination, String amount,
                                  String jsonStr, String sig, String remark) {
        this.extendedKeysHash = extendedKeysHash;
        this.msId = msId;
        this.receiveContactId = receiveContactId;
        this.destination = destination;
        this.amount = amount;
        this.jsonStr = jsonStr;
        this.sig = sig;
        this.remark = remark;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
