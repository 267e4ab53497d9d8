/*
 * Asks for a permission-update transaction for one multisig entry, and carries from, to and
 * contract strings as well. Only msId and the keys hash have accessors; the other fields are fixed
 * at construction.
 */
package com.brarenia.www.model.multisig.network.entity;

public class GetTrxMsAccountPermissionUpdate {
    private long msId;
    private String extendedKeysHash;
    private boolean extendTx;
    private String from;
    private String to;
    private String contract;

    public GetTrxMsAccountPermissionUpdate(long msId, String extendedKeysHash, String from, String to, String contract) {
        this.msId = msId;
        this.extendedKeysHash = extendedKeysHash;
        // extendTx is not a parameter, so every instance built through this constructor sends
        // true.
        this.extendTx = true;
        this.from = from;
        this.to = to;
        this.contract = contract;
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
}
