package com.brarenia.www.model.xrp.js;

/**
 * Transfer data for the TRON script; caStatus, caAddress and encryptAddress describe the
 * wallet's virtual (CA) account.
 */
public class TrxJsTxData extends TxJsJsonData {

    private String from;
    private String to;
    private String msgType;
    private String amount;
    private String fee;
    private String txJson;
    private String symbol;
    private String memo;
    private int caStatus;
    private String caAddress;
    private String encryptAddress;

    public TrxJsTxData(String from, String to, String msgType, String amount, String fee, String txJson, String symbol, String memo, int caStatus, String caAddress, String encryptAddress) {
        this.from = from;
        this.to = to;
        this.msgType = msgType;
        this.amount = amount;
        this.fee = fee;
        this.txJson = txJson;
        this.symbol = symbol;
        this.memo = memo;
        this.caStatus = caStatus;
        this.caAddress = caAddress;
        this.encryptAddress = encryptAddress;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getTxJson() {
        return txJson;
    }

    public void setTxJson(String txJson) {
        this.txJson = txJson;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getCaStatus() {
        return caStatus;
    }

    public void setCaStatus(int caStatus) {
        this.caStatus = caStatus;
    }

    public String getCaAddress() {
        return caAddress;
    }

    public void setCaAddress(String caAddress) {
        this.caAddress = caAddress;
    }

    public String getEncryptAddress() {
        return encryptAddress;
    }

    public void setEncryptAddress(String encryptAddress) {
        this.encryptAddress = encryptAddress;
    }
}
