/*
 * Collects the data for one outgoing transfer request: key hashes, from and to addresses, the
 * amount, a transaction hash, the hexTx string, a remark and both contact ids.
 */
package com.brarenia.www.model.btc.network.entity;

/**
 * 网络请求Bean类
 */

public class SendUsdtTransactionRequest {

    private String fee;

    private String extendedKeysHash;

    private String btcPublicKeyHash;

    private String fromAddress;

    private String toAddress;

    private String txHash;

    private String hexTx;

    private String remark;

    private String sendContactId;

    private String receiveContactId;

    private String outAmount;


    /**
     * Parameter order differs from field order: outAmount comes fifth, between toAddress and
     * txHash. Fee is not a parameter; it is always set to "0" and has no setter.
     */
    public SendUsdtTransactionRequest(String extendedKeysHash, String btcPublicKeyHash, String fromAddress, String toAddress, String outAmount, String txHash, String hexTx, String remark, String sendContactId, String receiveContactId) {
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
        this.fee = "0";
    }
}
