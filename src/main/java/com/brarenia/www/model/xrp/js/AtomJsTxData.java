package com.brarenia.www.model.xrp.js;

/**
 * Transfer data for the Cosmos (ATOM) script.
 */
public class AtomJsTxData extends TxJsJsonData {

    private String from;
    private String to;
    private String msgType;
    private long amount;
    private long fee;
    private long sequence;
    private long accountNumber;
    private String memo;

    public AtomJsTxData(String from, String to, String msgType, long amount, long fee, long sequence, long accountNumber, String memo) {
        this.from = from;
        this.to = to;
        this.msgType = msgType;
        this.amount = amount;
        this.fee = fee;
        this.sequence = sequence;
        this.accountNumber = accountNumber;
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

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getFee() {
        return fee;
    }

    public void setFee(long fee) {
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

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
