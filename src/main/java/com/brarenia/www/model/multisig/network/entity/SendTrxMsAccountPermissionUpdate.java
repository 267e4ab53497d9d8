/*
 * Carries a key hash, an ms id and a tx payload. msId and the hash have setters, while tx has only
 * a getter, so tx is fixed once constructed.
 */
package com.brarenia.www.model.multisig.network.entity;

public class SendTrxMsAccountPermissionUpdate {

    private long msId;
    private String extendedKeysHash;
    private String tx;

    /**
     * The hash is the first parameter here, although msId is the first field.
     */
    public SendTrxMsAccountPermissionUpdate(String extendedKeysHash, long msId, String tx) {
        this.msId = msId;
        this.extendedKeysHash = extendedKeysHash;
        this.tx = tx;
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

    public String getTx() {
        return tx;
    }
}
