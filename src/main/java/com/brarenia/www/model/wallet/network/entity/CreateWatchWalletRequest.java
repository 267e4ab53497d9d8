package com.brarenia.www.model.wallet.network.entity;

public class CreateWatchWalletRequest {

    private String walletId;
    private String extendedKeys;
    private String clientId;
    private String deviceToken;
    private String platform;

    public CreateWatchWalletRequest(String walletId, String extendedKeys, String clientId, String deviceToken, String platform) {
        this.walletId = walletId;
        this.extendedKeys = extendedKeys;
        this.clientId = clientId;
        this.deviceToken = deviceToken;
        this.platform = platform;
    }
}
