/*
 * Bundles public keys and addresses for BTC, ETH, LTC and DCR with a wallet id and client id, all
 * fixed at construction with no accessors.
 */
package com.brarenia.www.model.wallet.network.entity;

import com.brarenia.www.common.base.model.entity.Entity;

public class CreatePubkeyCoinsRequest extends Entity {
    private String btcPublicKey;
    private String btcAddress;
    private String walletId;
    private String clientId;
    private String ethPublicKey;
    private String ethAddress;
    private String ltcPublicKey;
    private String ltcAddress;
    private String dcrPublicKey;
    private String dcrAddress;

    /**
     * Takes ten String parameters in field order. walletId and clientId sit between the BTC pair
     * and the ETH pair, so a shifted argument compiles unnoticed.
     */
    public CreatePubkeyCoinsRequest(String btcPublicKey, String btcAddress, String walletId, String clientId, String ethPublicKey, String ethAddress, String ltcPublicKey, String ltcAddress, String dcrPublicKey, String dcrAddress) {
        this.btcPublicKey = btcPublicKey;
        this.btcAddress = btcAddress;
        this.walletId = walletId;
        this.clientId = clientId;
        this.ethPublicKey = ethPublicKey;
        this.ethAddress = ethAddress;
        this.ltcPublicKey = ltcPublicKey;
        this.ltcAddress = ltcAddress;
        this.dcrPublicKey = dcrPublicKey;
        this.dcrAddress = dcrAddress;
    }
}
