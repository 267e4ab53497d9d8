package com.brarenia.www.model.xrp.js;

/**
 * Payment data for the XRP script; destinationTag may be null.
 */
public class XrpJsTxData extends TxJsJsonData {

    private String account;
    private String destination;
    private Long destinationTag;
    private String amount;
    private String fee;
    private Long sequence;

    public XrpJsTxData(String account, String destination, Long destinationTag, String amount, String fee, Long sequence) {
        this.account = account;
        this.destination = destination;
        this.destinationTag = destinationTag;
        this.amount = amount;
        this.fee = fee;
        this.sequence = sequence;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public Long getDestinationTag() {
        return destinationTag;
    }

    public void setDestinationTag(Long destinationTag) {
        this.destinationTag = destinationTag;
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

    public Long getSequence() {
        return sequence;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }
}
