package com.brarenia.www.model.xrp.network.entity;

public class GetEosAccountResponse {

    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
