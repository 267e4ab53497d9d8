/*
 * Groups lists of extended-key hashes, BTC public key hashes and coins. The lists are stored by
 * reference and not copied.
 */
package com.brarenia.www.model.wallet.network.entity;

import java.util.List;

public class GetCacheVersionRequest {
    private List<String> extendedKeysHash;
    private List<String> btcPublicKeyHash;
    private List<String> coins;

    public GetCacheVersionRequest(List<String> extendedKeysHash, List<String> btcPublicKeyHash, List<String> coins) {
        this.extendedKeysHash = extendedKeysHash;
        this.btcPublicKeyHash = btcPublicKeyHash;
        this.coins = coins;
    }
}
