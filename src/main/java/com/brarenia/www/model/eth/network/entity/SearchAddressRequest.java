package com.brarenia.www.model.eth.network.entity;

public class SearchAddressRequest {

    private String address;

    public SearchAddressRequest(String address) {
        this.address = address;
    }
}
