/*
 * Request body for changing an ms wallet's alias and description, identified by msId and the key
 * hash; every field has a getter and setter.
 */
package com.brarenia.www.model.multisig.network.entity;

public class UpdateMsRequest {

    private long msId;
    private String extendedKeysHash;
    private String alias;
    private String description;

    /**
     * msId comes first here, while the Trx request classes take the hash first, so argument order
     * differs between these classes; alias and description pass through unchecked, null included.
     */
    public UpdateMsRequest(long msId, String extendedKeysHash, String alias, String description) {
        this.msId = msId;
        this.extendedKeysHash = extendedKeysHash;
        this.alias = alias;
        this.description = description;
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

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
