/*
 * Carries sixteen string values for importing a wallet, all filled by one positional constructor.
 * Only nine of them have a getter and setter. The _SW_P and _SW_D key pairs, ethExtendedKeys,
 * platform and hash can be set only through the constructor, and nothing in the class reads them
 * back. Four setters return the instance so calls can be chained, while the others return void. A
 * chain must therefore end at the first void setter.
 */
package com.brarenia.www.model.wallet.network.entity;

public class ImportWalletRequest {
    private String walletId;
    private String extendedKeys;
    private String extendedChangeKeys;
    /**
     * These four fields repeat the extendedKeys/extendedChangeKeys pairing under two suffixes, and
     * none of them has a getter or setter.
     */
    private String extendedKeys_SW_P;
    private String extendedChangeKeys_SW_P;
    private String extendedKeys_SW_D;
    private String extendedChangeKeys_SW_D;
    private String ethExtendedKeys;
    private String btcAddress;
    private String clientId;
    private String deviceToken;
    private String ethAddress;
    private String ethPublicKey;
    private String addressPath;
    private String platform;
    private String hash;

    /**
     * Every parameter is a String taken by position, so the compiler cannot catch two swapped
     * arguments; call sites must follow this exact order. No value is checked, so null or empty
     * strings are stored as given.
     */
    public ImportWalletRequest(String walletId, String extendedKeys, String extendedChangeKeys,
                                String extendedKeys_SW_P, String extendedChangeKeys_SW_P,
                                String extendedKeys_SW_D, String extendedChangeKeys_SW_D,
                                String ethExtendedKeys, String btcAddress, String clientId,
                                String deviceToken, String ethAddress, String ethPublicKey,
                                String addressPath, String platform, String hash) {
        this.walletId = walletId;
        this.extendedKeys = extendedKeys;
        this.extendedChangeKeys = extendedChangeKeys;
        this.extendedKeys_SW_P = extendedKeys_SW_P;
        this.extendedChangeKeys_SW_P = extendedChangeKeys_SW_P;
        this.extendedKeys_SW_D = extendedKeys_SW_D;
        this.extendedChangeKeys_SW_D = extendedChangeKeys_SW_D;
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

    /**
     * The getters return the stored reference directly, and the setters replace it without any
     * check.
     */
    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getExtendedKeys() {
        return extendedKeys;
    }

    public void setExtendedKeys(String extendedKeys) {
        this.extendedKeys = extendedKeys;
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

    public String getExtendedChangeKeys() {
        return extendedChangeKeys;
    }

    /**
     * Returns this so it can chain with setEthAddress, setEthPublicKey and setAddressPath. A chain
     * cannot continue past a void setter such as setBtcAddress.
     */
    public ImportWalletRequest setExtendedChangeKeys(String extendedChangeKeys) {
        this.extendedChangeKeys = extendedChangeKeys;
        return this;
    }

    public String getEthAddress() {
        return ethAddress;
    }

    public ImportWalletRequest setEthAddress(String ethAddress) {
        this.ethAddress = ethAddress;
        return this;
    }

    public String getEthPublicKey() {
        return ethPublicKey;
    }

    public ImportWalletRequest setEthPublicKey(String ethPublicKey) {
        this.ethPublicKey = ethPublicKey;
        return this;
    }

    public String getAddressPath() {
        return addressPath;
    }

    public ImportWalletRequest setAddressPath(String addressPath) {
        this.addressPath = addressPath;
        return this;
    }

    public String getBtcAddress() {
        return btcAddress;
    }

    /**
     * Unlike the ethAddress setter, this one returns void, so it cannot sit in the middle of a
     * chained call.
     */
    public void setBtcAddress(String btcAddress) {
        this.btcAddress = btcAddress;
    }
}
