package com.brarenia.www.model.wallet.network.entity;

public class CheckWalletIdRequest {

    private String walletId;

    public CheckWalletIdRequest(String walletId) {
        this.walletId = walletId;
    }
}
