package com.brarenia.www.model.wallet.network.entity;

public class CreateWalletRequest {

    private String walletId;
    private String extendedKeys;
    private String extendedChangeKeys;
    private String ethExtendedKeys;
    private String btcAddress;
    private String clientId;
    private String deviceToken;
    private String ethAddress;
    private String ethPublicKey;
    private String addressPath;
    private String platform;
    private String hash;

    public CreateWalletRequest(String walletId, String extendedKeys, String extendedChangeKeys, String ethExtendedKeys, String btcAddress, String clientId, String deviceToken, String ethAddress, String ethPublicKey, String addressPath, String platform, String hash) {
        this.walletId = walletId;
        this.extendedKeys = extendedKeys;
        this.extendedChangeKeys = extendedChangeKeys;
        this.ethExtendedKeys = ethExtendedKeys;
        this.btcAddress = btcAddress;
        this.clientId = clientId;
        this.deviceToken = deviceToken;
        this.ethAddress = ethAddress;
        this.ethPublicKey = ethPublicKey;
        this.addressPath = addressPath;
        this.platform = platform;
        this.hash = hash;
    }
}
