package com.brarenia.www.model.app.network.entity;

/**
 * Where and how much to pay for someone else's membership.
 */
public class PayByOthersResponse {

    private String coinType;
    private String address;
    private String amount;

    public String getCoinType() {
        return coinType;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
