/*
 * Groups lists of extended-key hashes, BTC public key hashes, coins and ERC20 tokens. Each list is
 * kept by reference, so later changes to a caller's list show in the request.
 */
package com.brarenia.www.model.wallet.network.entity;

import java.util.List;

public class GetBalanceRequest {
    private List<String> extendedKeysHash;
    private List<String> btcPublicKeyHash;
    private List<String> coins;
    private List<String> erc20Tokens;

    public GetBalanceRequest(List<String> extendedKeysHash, List<String> btcPublicKeyHash, List<String> coins, List<String> erc20Tokens) {
        this.extendedKeysHash = extendedKeysHash;
        this.btcPublicKeyHash = btcPublicKeyHash;
        this.coins = coins;
        this.erc20Tokens = erc20Tokens;
    }
}
