package com.brarenia.www.model.wallet.network.entity;

public class GetSafeWithdrawAmountRequest {

    private String address;
    private String tokenAddress;

    public GetSafeWithdrawAmountRequest(String address, String tokenAddress) {
        this.address = address;
        this.tokenAddress = tokenAddress;
    }
}
