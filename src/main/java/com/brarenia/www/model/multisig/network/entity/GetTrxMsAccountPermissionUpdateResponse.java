/*
 * Reply that carries a transaction string, a balance string, an address and three long amounts.
 * Only tx has a setter, so it is the one value that code outside the class can replace; the
 * numbers read as 0 until they are set.
 */
package com.brarenia.www.model.multisig.network.entity;

public class GetTrxMsAccountPermissionUpdateResponse {
    private String tx;
    private String balance;
    private String address;
    private long trxFeeValue;
    private long trxFeeForLeasing;
    private long trxPrepayValue;

    public String getTx() {
        return tx;
    }

    public String getBalance() {
        return balance;
    }

    public String getAddress() {
        return address;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }

    public long getTrxPrepayValue() {
        return trxPrepayValue;
    }

    public long getTrxFeeValue() {
        return trxFeeValue;
    }

    public long getTrxFeeForLeasing() {
        return trxFeeForLeasing;
    }
}
