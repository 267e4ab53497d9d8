package com.brarenia.www.model.eth.network.entity;

public class CheckEosRequest {

    private String ethAddress;

    public CheckEosRequest(String ethAddress) {
        this.ethAddress = ethAddress;
    }
}
