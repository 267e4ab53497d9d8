/*
 * Bundles key material and device details for a wallet import into one request object. The single
 * constructor sets all fifteen String fields, and no getters or setters exist, so the values are
 * fixed once built.
 */
package com.brarenia.www.model.multisig.network.entity;

public class ImportMsWalletRequest {

    private String extendedKeys;
    private String extendedChangeKeys;
    private String platform;
    private String walletId;
    private String clientId;
    private String deviceToken;
    private String addressPath;

    /**
     * The fields from here on are two eth values, then the extended-key, change-key and path trio
     * again under the ltc and dcr prefixes; the constructor passes null through for any of them.
     */
    private String ethPublicKey;
    private String ethAddress;
    private String ltcExtendedKeys;
    private String ltcExtendedChangeKeys;
    private String ltcAddressPath;
    private String dcrExtendedKeys;
    private String dcrExtendedChangeKeys;
    private String dcrAddressPath;

    /**
     * All fifteen parameters are Strings taken by position, so swapping two, such as
     * ltcExtendedKeys and ltcExtendedChangeKeys, compiles and is stored unnoticed; nothing is
     * checked for null or empty.
     */
    public ImportMsWalletRequest(String extendedKeys, String extendedChangeKeys, String platform,
                                 String walletId, String clientId, String deviceToken, String addressPath,
                                 String ethPublicKey, String ethAddress, String ltcExtendedKeys,
                                 String ltcExtendedChangeKeys, String ltcAddressPath, String dcrExtendedKeys,
                                 String dcrExtendedChangeKeys, String dcrAddressPath) {
        this.extendedKeys = extendedKeys;
        this.extendedChangeKeys = extendedChangeKeys;
        this.platform = platform;
        this.walletId = walletId;
        this.clientId = clientId;
        this.deviceToken = deviceToken;
        this.addressPath = addressPath;
        this.ethPublicKey = ethPublicKey;
        this.ethAddress = ethAddress;
        this.ltcExtendedKeys = ltcExtendedKeys;
        this.ltcExtendedChangeKeys = ltcExtendedChangeKeys;
        this.ltcAddressPath = ltcAddressPath;
        this.dcrExtendedKeys = dcrExtendedKeys;
        this.dcrExtendedChangeKeys = dcrExtendedChangeKeys;
        this.dcrAddressPath = dcrAddressPath;
    }
}
