/*
 * Holds the counters and type returned after a wallet import: one index pair per key family, plus
 * a version. Every field has a getter and setter, and each keeps the Java default until it is set.
 */
package com.brarenia.www.model.multisig.network.entity;

public class ImportMsWalletResponse {

    /**
     * Index values come in main and change pairs: indexNo with changeIndexNo, then the ltc and dcr
     * pairs below. As long primitives, they read 0, never null, when absent.
     */
    private long indexNo;
    private long changeIndexNo;
    private long version;
    /**
     * walletType is the only reference field, so it alone reads as null when unset.
     */
    private String walletType;
    private long ltcIndexNo;
    private long ltcChangeIndexNo;
    private long dcrIndexNo;
    private long dcrChangeIndexNo;

    public String getWalletType() {
        return walletType;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    public long getIndexNo() {
        return indexNo;
    }

    public void setIndexNo(long indexNo) {
        this.indexNo = indexNo;
    }

    public long getChangeIndexNo() {
        return changeIndexNo;
    }

    public void setChangeIndexNo(long changeIndexNo) {
        this.changeIndexNo = changeIndexNo;
    }

    public long getLtcIndexNo() {
        return ltcIndexNo;
    }

    public void setLtcIndexNo(long ltcIndexNo) {
        this.ltcIndexNo = ltcIndexNo;
    }

    public long getLtcChangeIndexNo() {
        return ltcChangeIndexNo;
    }

    public void setLtcChangeIndexNo(long ltcChangeIndexNo) {
        this.ltcChangeIndexNo = ltcChangeIndexNo;
    }

    public long getDcrIndexNo() {
        return dcrIndexNo;
    }

    public void setDcrIndexNo(long dcrIndexNo) {
        this.dcrIndexNo = dcrIndexNo;
    }

    public long getDcrChangeIndexNo() {
        return dcrChangeIndexNo;
    }

    public void setDcrChangeIndexNo(long dcrChangeIndexNo) {
        this.dcrChangeIndexNo = dcrChangeIndexNo;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
