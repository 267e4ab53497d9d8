/*
 * Holds the three values of a request that ties a token contract address to one multisig entry,
 * which is identified by its numeric id and a keys hash. Each field has a matching getter and
 * setter.
 */
package com.brarenia.www.model.multisig.network.entity;

public class AddTokenMsRequest {
    private long msId;
    private String extendedKeysHash;
    private String contractAddress;

    /**
     * Takes the values in field order and checks nothing, so a zero id or a null hash or address
     * is stored as given.
     */
    public AddTokenMsRequest(long msId, String extendedKeysHash, String contractAddress) {
        this.msId = msId;
        this.extendedKeysHash = extendedKeysHash;
        this.contractAddress = contractAddress;
    }

    public long getMsId() {
        return msId;
    }

    public void setMsId(long msId) {
        this.msId = msId;
    }

    public String getExtendedKeysHash() {
        return extendedKeysHash;
    }

    public void setExtendedKeysHash(String extendedKeysHash) {
        this.extendedKeysHash = extendedKeysHash;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }
}
