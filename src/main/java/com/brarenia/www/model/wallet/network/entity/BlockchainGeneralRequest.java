/*
 * Pairs a transaction hash with an address; both are fixed at construction and have no accessors.
 */
package com.brarenia.www.model.wallet.network.entity;

public class BlockchainGeneralRequest {

    private String txHash;
    private String address;

    public BlockchainGeneralRequest(String txHash, String address) {
        this.txHash = txHash;
        this.address = address;
    }
}
