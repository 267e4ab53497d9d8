/*
 * Collects the values of one outgoing transaction request: key hashes, sender address, recipient,
 * hash and raw hex of the transaction, contact ids, remark, symbol, amount, contract address,
 * nonce, gas price and token id. The constructor fills all 17 fields in one go; setters exist for
 * most but not all of them.
 */
package com.brarenia.www.model.eth.network.entity;

public class SendAccountTxRequest {
    /**
     * extendedKeysHash, btcPublicKeyHash, etcTo, to and tokenId have no getter or setter, so after
     * construction they can't be read or changed through methods.
     */
    private String extendedKeysHash;
    private String btcPublicKeyHash;
    private String address;
    private String ethTo;
    private String etcTo;
    private String to;
    private String txHash;
    private String sendContactId;
    private String receiveContactId;
    private String hexTx;
    private String remark;
    private String symbol;
    private String amount;
    private String contractAddress;
    /**
     * A primitive long, unlike the String gasPrice and amount, so it cannot be null.
     */
    private long nonce;
    private String gasPrice;
    private String tokenId;

    /**
     * Parameters map under other names: hash goes to extendedKeysHash, key to btcPublicKeyHash,
     * and sendContact and receiveContact to the two contact-id fields. The single to argument
     * fills ethTo, etcTo and to alike.
     */
    public SendAccountTxRequest(String hash, String key, String address, String to, String txHash,
                                String sendContact, String receiveContact, String hexTx, String remark,
                                String symbol, String amount, String contractAddress, long nonce,
                                String gasPrice, String tokenId) {
        this.extendedKeysHash = hash;
        this.btcPublicKeyHash = key;
        this.address = address;
        this.ethTo = to;
        this.etcTo = to;
        this.to = to;
        this.txHash = txHash;
        this.sendContactId = sendContact;
        this.receiveContactId = receiveContact;
        this.hexTx = hexTx;
        this.remark = remark;
        this.symbol = symbol;
        this.amount = amount;
        this.contractAddress = contractAddress;
        this.nonce = nonce;
        this.gasPrice = gasPrice;
        this.tokenId = tokenId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEthTo() {
        return ethTo;
    }

    /**
     * Changes only ethTo. A request built with to "0xA" and then given setEthTo("0xB") holds "0xB"
     * in ethTo but still "0xA" in etcTo and to.
     */
    public void setEthTo(String ethTo) {
        this.ethTo = ethTo;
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
