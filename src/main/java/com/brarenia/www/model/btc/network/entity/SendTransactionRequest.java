package com.brarenia.www.model.btc.network.entity;

public class SendTransactionRequest {

    private String extendedKeysHash;
    private String btcPublicKeyHash;
    private String fromAddress;
    private String toAddress;
    private long outAmount;
    private String txHash;
    private String hexTx;
    private String remark;
    private String sendContactId;
    private String receiveContactId;

    public SendTransactionRequest(String extendedKeysHash, String btcPublicKeyHash, String fromAddress, String toAddress, long outAmount, String txHash, String hexTx, String remark, String sendContactId, String receiveContactId) {
        this.extendedKeysHash = extendedKeysHash;
        this.btcPublicKeyHash = btcPublicKeyHash;
        this.fromAddress = fromAddress;
        this.toAddress = toAddress;
        this.outAmount = outAmount;
        this.txHash = txHash;
        this.hexTx = hexTx;
        this.remark = remark;
        this.sendContactId = sendContactId;
        this.receiveContactId = receiveContactId;
    }
}
