package com.brarenia.www.model.wallet.network.entity;

public class GeneralStringResultResponse {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
