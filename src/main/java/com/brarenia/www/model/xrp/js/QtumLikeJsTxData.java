/*
 * Mutable holder for one Qtum-style transaction that is passed to a script. It stores the sender
 * and destination addresses, a utxos string, a message type, the amount and fee, a sequence, an
 * account number and a memo. The constructor sets all nine fields at once, and each field has a
 * getter and a setter.
 */
package com.brarenia.www.model.xrp.js;

public class QtumLikeJsTxData extends TxJsJsonData {

    private String address;
    private String destination;
    /**
     * The unspent outputs are kept as one String, so any list of them has to be encoded into text
     * before it is stored here.
     */
    private String utxos;
    private String msgType;
    private long amount;
    private long fee;

    /**
     * Stored as long, but setSequence accepts only an int.
     */
    private long sequence;

    private long accountNumber;

    private String memo;

    public QtumLikeJsTxData(String address, String destination, String utxos, String msgType, long amount, long fee, long sequence, long accountNumber, String memo) {
        this.address = address;
        this.destination = destination;
        this.utxos = utxos;
        this.msgType = msgType;
        this.amount = amount;
        this.fee = fee;
        this.sequence = sequence;
        this.accountNumber = accountNumber;
        this.memo = memo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getUtxos() {
        return utxos;
    }

    public void setUtxos(String utxos) {
        this.utxos = utxos;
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

    /**
     * Takes an int even though the field and the getter are long, so a value above
     * Integer.MAX_VALUE can only be supplied through the constructor.
     */
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public long getAccountNumber() {
        return accountNumber;
    }

    /**
     * Like setSequence, this setter narrows the input to int while the field stays long.
     */
    public void setAccountNumber(int accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
