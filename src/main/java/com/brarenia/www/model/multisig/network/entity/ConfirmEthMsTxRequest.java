/*
 * Packages one signer's answer to a pending multisig transaction. It holds the entry id and
 * transaction id, the keys hash, a signature split into r and s strings plus an int v, a confirm
 * code and a local version number. Every field except localVersion has a getter and setter.
 */
package com.brarenia.www.model.multisig.network.entity;

public class ConfirmEthMsTxRequest {
    private long msId;
    private long msTxId;
    private String extendedKeysHash;
    private String r;
    private String s;
    private int v;
    private int confirm;
    /**
     * Has no accessor, so the value passed to the constructor is the only one it ever holds.
     */
    private int localVersion;



    /**
     * Arguments map one to one onto the fields in declaration order; no signature part is checked
     * or converted here.
     */
    public ConfirmEthMsTxRequest(long msId, long msTxId, String extendedKeysHash, String r, String s, int v, int confirm, int localVersion) {
        this.msId = msId;
        this.msTxId = msTxId;
        this.extendedKeysHash = extendedKeysHash;
        this.r = r;
        this.s = s;
        this.v = v;
        this.confirm = confirm;
        this.localVersion = localVersion;
    }

    public long getMsId() {
        return msId;
    }

    public void setMsId(long msId) {
        this.msId = msId;
    }

    public long getMsTxId() {
        return msTxId;
    }

    public void setMsTxId(long msTxId) {
        this.msTxId = msTxId;
    }

    public String getExtendedKeysHash() {
        return extendedKeysHash;
    }

    public void setExtendedKeysHash(String extendedKeysHash) {
        this.extendedKeysHash = extendedKeysHash;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public int getConfirm() {
        return confirm;
    }

    public void setConfirm(int confirm) {
        this.confirm = confirm;
    }
}
