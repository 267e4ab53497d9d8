/*
 * Carries a wallet id, BTC public key, three BTC address strings, client and device identifiers,
 * ETH address and key, platform and a hash, all set only by the constructor.
 */
package com.brarenia.www.model.wallet.network.entity;

public class ImportPrivateKeyWalletRequest {
    private String walletId;
    private String btcPublicKey;
    private String btcAddress;
    private String btcAddress_sw_p;
    private String btcAddress_sw_d;
    private String clientId;
    private String deviceToken;
    private String ethAddress;
    private String ethPublicKey;
    private String platform;
    private String hash;

    /**
     * Takes eleven String parameters in field order. The three BTC addresses come as btcAddress,
     * btcAddress_sw_p, btcAddress_sw_d, and ethAddress comes before ethPublicKey, unlike in
     * CreatePubkeyCoinsRequest.
     */
    public ImportPrivateKeyWalletRequest(String walletId, String btcPublicKey, String btcAddress, String btcAddress_sw_p, String btcAddress_sw_d, String clientId, String deviceToken, String ethAddress, String ethPublicKey, String platform, String hash) {
        this.walletId = walletId;
        this.btcPublicKey = btcPublicKey;
        this.btcAddress = btcAddress;
        this.btcAddress_sw_p = btcAddress_sw_p;
        this.btcAddress_sw_d = btcAddress_sw_d;
        this.clientId = clientId;
        this.deviceToken = deviceToken;
        this.ethAddress = ethAddress;
        this.ethPublicKey = ethPublicKey;
        this.platform = platform;
        this.hash = hash;
    }
}
