/*
 * Pairs an ms id and key hash with one policy type and value; both policy values are free Strings,
 * and with no accessors only the constructor sets them.
 */
package com.brarenia.www.model.multisig.network.entity;

public class PolicyMsRequest {
    private String extendedKeysHash;
    private long msId;
    private String policyType;
    private String policyValue;

    public PolicyMsRequest(String extendedKeysHash, long msId, String policyType, String policyValue) {
        this.extendedKeysHash = extendedKeysHash;
        this.msId = msId;
        this.policyType = policyType;
        this.policyValue = policyValue;
    }
}
