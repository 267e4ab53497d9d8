/*
 * Mutable holder for six String values used for an Xlm transaction: source account id,
 * destination, inflation destination, amount, starting balance and sequence. It extends
 * TxJsJsonData and so Bean. Every field is set by the constructor and can be replaced through its
 * setter.
 */
package com.brarenia.www.model.xrp.js;

public class XlmJsTxData extends TxJsJsonData {
    private String accountId;
    private String destination;
    private String inflationDest;
    private String amount;
    private String startingBalance;
    /**
     * Sequence is stored as a String, so no numeric range check happens here.
     */
    private String sequence;

    /**
     * All six arguments are positional Strings, so swapping two of them still compiles. Pass
     * account id, destination, inflation destination, amount, starting balance and sequence in
     * this order. Null values are stored as given.
     */
    public XlmJsTxData(String accountId, String destination, String inflationDest,
                       String amount, String startingBalance, String sequence) {
        this.accountId = accountId;
        this.destination = destination;
        this.inflationDest = inflationDest;
        this.amount = amount;
        this.startingBalance = startingBalance;
        this.sequence = sequence;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getInflationDest() {
        return inflationDest;
    }

    public void setInflationDest(String inflationDest) {
        this.inflationDest = inflationDest;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStartingBalance() {
        return startingBalance;
    }

    public void setStartingBalance(String startingBalance) {
        this.startingBalance = startingBalance;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }
}
