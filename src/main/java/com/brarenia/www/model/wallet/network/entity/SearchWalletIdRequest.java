/*
 * Wraps a single wallet id that is set in the constructor and has no accessor.
 */
package com.brarenia.www.model.wallet.network.entity;

public class SearchWalletIdRequest {
    private String walletId;

    public SearchWalletIdRequest(String walletId) {
        this.walletId = walletId;
    }
}
