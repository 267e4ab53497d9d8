/*
 * Reply that holds owners, signers and signer weights, each as one string. It has getters only,
 * and each field reads as null until it is filled.
 */
package com.brarenia.www.model.multisig.network.entity;

public class GetMsContractOwnersResponse {
    private String owners;//contract owners
    private String signers;
    private String signerWeights;//weights of signers

    public String getOwners() {
        return owners;
    }

    public String getSigners() {
        return signers;
    }

    public String getSignerWeights() {
        return signerWeights;
    }
}
