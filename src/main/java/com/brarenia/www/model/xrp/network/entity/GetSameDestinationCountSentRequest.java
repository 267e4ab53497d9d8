package com.brarenia.www.model.xrp.network.entity;

public class GetSameDestinationCountSentRequest {

    private String address;
    private String destination;
    private String contractAddress;
    private String walletId;

    public GetSameDestinationCountSentRequest(String address, String destination, String contractAddress, String walletId) {
        this.address = address;
        this.destination = destination;
        this.contractAddress = contractAddress;
        this.walletId = walletId;
    }
}
