/*
 * Bundles eight String values for a request: wallet and client ids, a device token, two
 * extended-key values, and an Ethereum address, public key and address path. Each field has a
 * getter and a setter, and the single constructor sets all eight at once.
 */
package com.brarenia.www.model.eth.network.entity;

public class CreateEthRequest {

    /**
     * With this constructor declared there is no no-argument one, so instances come from the
     * eight-argument call or from reflective creation.
     */
    private String walletId;
    /**
     * extendedKeysHash and extendedChangeKeys are distinct fields with separate setters; changing
     * one does not touch the other.
     */
    private String extendedKeysHash;
    private String extendedChangeKeys;
    private String clientId;
    private String deviceToken;
    private String ethAddress;
    private String ethPublicKey;
    private String addressPath;

    /**
     * All eight parameters are Strings taken in field order, so swapping two still compiles.
     * Nothing is checked, so nulls are stored as given.
     */
    public CreateEthRequest(String walletId, String extendedKeysHash, String extendedChangeKeys,
                            String clientId, String deviceToken, String ethAddress, String ethPublicKey,
                            String addressPath) {
        this.walletId = walletId;
        this.extendedKeysHash = extendedKeysHash;
        this.extendedChangeKeys = extendedChangeKeys;
        this.clientId = clientId;
        this.deviceToken = deviceToken;
        this.ethAddress = ethAddress;
        this.ethPublicKey = ethPublicKey;
        this.addressPath = addressPath;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getExtendedKeysHash() {
        return extendedKeysHash;
    }

    public void setExtendedKeysHash(String extendedKeysHash) {
        this.extendedKeysHash = extendedKeysHash;
    }

    public String getExtendedChangeKeys() {
        return extendedChangeKeys;
    }

    public void setExtendedChangeKeys(String extendedChangeKeys) {
        this.extendedChangeKeys = extendedChangeKeys;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getEthAddress() {
        return ethAddress;
    }

    public void setEthAddress(String ethAddress) {
        this.ethAddress = ethAddress;
    }

    public String getEthPublicKey() {
        return ethPublicKey;
    }

    public void setEthPublicKey(String ethPublicKey) {
        this.ethPublicKey = ethPublicKey;
    }

    public String getAddressPath() {
        return addressPath;
    }

    public void setAddressPath(String addressPath) {
        this.addressPath = addressPath;
    }
}
