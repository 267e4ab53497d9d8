/*
 * Carries the data for sending a transaction as one mutable request object: sender and recipient
 * addresses, a transaction hash and hex payload, contact ids, remark, symbol, amount, contract
 * address, nonce and gas price. Every value is set at once through the fourteen-argument
 * constructor. All but the two hash fields can then be read and replaced through getter and setter
 * pairs. No method checks or converts any value.
 */
package com.brarenia.www.model.eth.network.entity;

public class SendEtcTxRequest {
    /**
     * Set only by the constructor; neither this field nor btcPublicKeyHash has a getter or setter.
     */
    private String extendedKeysHash;
    private String btcPublicKeyHash;
    private String address;
    private String etcTo;
    private String txHash;
    private String sendContactId;
    private String receiveContactId;
    private String hexTx;
    private String remark;
    private String symbol;
    /**
     * Amount and gasPrice are kept as strings, so their units and number format are whatever the
     * caller passes; nothing here parses them.
     */
    private String amount;
    private String contractAddress;
    /**
     * The only primitive field, so unlike the string fields it can never be null.
     */
    private long nonce;
    private String gasPrice;


    /**
     * Arguments are assigned in declaration order; since twelve of them are Strings, swapping two
     * adjacent ones still compiles and silently stores values in the wrong fields.
     */
    public SendEtcTxRequest(String extendedKeysHash, String btcPublicKeyHash, String address, String etcTo, String txHash, String sendContactId, String receiveContactId, String hexTx, String remark, String symbol, String amount, String contractAddress, long nonce, String gasPrice) {
        this.extendedKeysHash = extendedKeysHash;
        this.btcPublicKeyHash = btcPublicKeyHash;
        this.address = address;
        this.etcTo = etcTo;
        this.txHash = txHash;
        this.sendContactId = sendContactId;
        this.receiveContactId = receiveContactId;
        this.hexTx = hexTx;
        this.remark = remark;
        this.symbol = symbol;
        this.amount = amount;
        this.contractAddress = contractAddress;
        this.nonce = nonce;
        this.gasPrice = gasPrice;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEtcTo() {
        return etcTo;
    }

    public void setEtcTo(String etcTo) {
        this.etcTo = etcTo;
    }

    public String getTxHash() {
        return txHash;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    public String getSendContactId() {
        return sendContactId;
    }

    public void setSendContactId(String sendContactId) {
        this.sendContactId = sendContactId;
    }

    public String getReceiveContactId() {
        return receiveContactId;
    }

    public void setReceiveContactId(String receiveContactId) {
        this.receiveContactId = receiveContactId;
    }

    public String getHexTx() {
        return hexTx;
    }

    public void setHexTx(String hexTx) {
        this.hexTx = hexTx;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    public long getNonce() {
        return nonce;
    }

    public void setNonce(long nonce) {
        this.nonce = nonce;
    }

    public String getGasPrice() {
        return gasPrice;
    }

    public void setGasPrice(String gasPrice) {
        this.gasPrice = gasPrice;
    }
}
