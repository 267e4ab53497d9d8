/*
 * Gathers the seven string values sent when registering a multisig wallet: the extended keys,
 * wallet and client ids, a device token, a platform name, and a public key with its address. There
 * are no accessors, so the constructor is the only way to fill it.
 */
package com.brarenia.www.model.multisig.network.entity;

public class CreateMsWalletRequest {
    private String extendedKeys;
    private String walletId;
    private String clientId;
    private String deviceToken;
    private String platform;
    private String ethPublicKey;
    private String ethAddress;



    public CreateMsWalletRequest(String extendedKeys, String walletId, String clientId, String deviceToken, String platform, String ethPublicKey, String ethAddress) {
        this.extendedKeys = extendedKeys;
        this.walletId = walletId;
        this.clientId = clientId;
        this.deviceToken = deviceToken;
        this.platform = platform;
        this.ethPublicKey = ethPublicKey;
        this.ethAddress = ethAddress;
    }
}
