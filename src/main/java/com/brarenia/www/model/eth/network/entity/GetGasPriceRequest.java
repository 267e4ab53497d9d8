package com.brarenia.www.model.eth.network.entity;

public class GetGasPriceRequest {

    private String address;
    private String to;
    private String txType;

    public GetGasPriceRequest(String address) {
        this.address = address;
    }

    public GetGasPriceRequest(String address, String to, String txType) {
        this.address = address;
        this.to = to;
        this.txType = txType;
    }
}
