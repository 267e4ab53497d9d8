package com.brarenia.www.model.xrp.js;

/**
 * Transfer data for the BNB Beacon Chain script.
 */
public class BnbJsTxData extends TxJsJsonData {

    private String from;
    private String to;
    private String msgType;
    private String amount;
    private String fee;
    private long sequence;
    private long accountNumber;
    private String chainId;
    private String symbol;
    private String memo;

    public BnbJsTxData(String from, String to, String msgType, String amount, String fee, long sequence, long accountNumber, String chainId, String symbol, String memo) {
        this.from = from;
        this.to = to;
        this.msgType = msgType;
        this.amount = amount;
        this.fee = fee;
        this.sequence = sequence;
        this.accountNumber = accountNumber;
        this.chainId = chainId;
        this.symbol = symbol;
        this.memo = memo;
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

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public long getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(long accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getChainId() {
        return chainId;
    }

    public void setChainId(String chainId) {
        this.chainId = chainId;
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
}
