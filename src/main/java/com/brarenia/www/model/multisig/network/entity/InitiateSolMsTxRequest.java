/*
 * Request body for starting a sol ms transaction, and the constructor sets all nine fields. Every
 * field except hexTx has a getter and setter, so once the object is built, hexTx can be read or
 * changed only by reflection.
 */
package com.brarenia.www.model.multisig.network.entity;

public class InitiateSolMsTxRequest {

    private String extendedKeysHash;
    private long msId;
    private String receiveContactId;
    private String destination;
    /**
     * amount is a String, so its scale and format are whatever the caller passes; no parsing
     * happens here.
     */
    private String amount;
    /**
     * tokenMint sits beside destination and amount, and the constructor stores null for it as
     * readily as any other value.
     */
    private String tokenMint;
    private String hexTx;
    private String transactionAccount;
    private String remark;

    /**
     * Eight of the nine parameters are Strings taken in order, so swapping destination with
     * amount, or hexTx with transactionAccount, compiles unnoticed.
     */
    public InitiateSolMsTxRequest(String extendedKeysHash, long msId, String receiveContactId, String destination, String amount, String tokenMint, String hexTx, String transactionAccount, String remark) {
        this.extendedKeysHash = extendedKeysHash;
        this.msId = msId;
        this.receiveContactId = receiveContactId;
        this.destination = destination;
        this.amount = amount;
        this.tokenMint = tokenMint;
        this.hexTx = hexTx;
        this.transactionAccount = transactionAccount;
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

    public String getTokenMint() {
        return tokenMint;
    }

    public void setTokenMint(String tokenMint) {
        this.tokenMint = tokenMint;
    }

    public String getTransactionAccount() {
        return transactionAccount;
    }

    public void setTransactionAccount(String transactionAccount) {
        this.transactionAccount = transactionAccount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
