package com.brarenia.www.model.btc.network.entity;

public class SendTransactionResponse {

    private String hash;

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
