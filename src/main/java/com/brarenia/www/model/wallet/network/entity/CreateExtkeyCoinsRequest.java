/*
 * Bundles a wallet's extended-key hash, id and address path with an ETH public key and address,
 * plus LTC and DCR extended keys, change keys and paths. The fields have no accessors, so values
 * can be set only through the constructor.
 */
package com.brarenia.www.model.wallet.network.entity;

import com.brarenia.www.common.base.model.entity.Entity;

public class CreateExtkeyCoinsRequest extends Entity {

    private String extendedKeysHash;
    private String walletId;
    private String addressPath;
    private String ethPublicKey;
    private String ethAddress;
    private String ltcExtendedKeys;
    private String ltcExtendedChangeKeys;
    private String ltcAddressPath;
    private String dcrExtendedKeys;
    private String dcrExtendedChangeKeys;
    private String dcrAddressPath;

    /**
     * All eleven parameters are Strings in field order, so two swapped arguments still compile.
     * Keep each LTC and DCR triple in keys, change keys, path order.
     */
    public CreateExtkeyCoinsRequest(String extendedKeysHash, String walletId, String addressPath, String ethPublicKey, String ethAddress, String ltcExtendedKeys, String ltcExtendedChangeKeys, String ltcAddressPath, String dcrExtendedKeys, String dcrExtendedChangeKeys, String dcrAddressPath) {
        this.extendedKeysHash = extendedKeysHash;
        this.walletId = walletId;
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
