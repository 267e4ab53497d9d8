package com.brarenia.www.model.eth.network.entity;

public class GetGasPriceRequest {

    private String address;
    private String to;
    private String txType;

    public GetGasPriceRequest(String address) {
        this.address = address;
    }

    /**
     * The send screens pass the sending address last: the nonce in the reply is that address's.
     */
    public GetGasPriceRequest(String txType, String to, String address) {
        this.address = address;
        this.to = to;
        this.txType = txType;
    }
}
