package com.brarenia.www.model.xrp.network.entity;

public class GetZksyncTxFeeResponse {

    private String fee;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
