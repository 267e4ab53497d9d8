/*
 * Holds mempool and latest-block figures: a pending count, block height, time, hash, average fee
 * and hashrate, each with a plain getter and setter.
 */
package com.brarenia.www.model.wallet.network.entity;

public class GetMempoolInfoResponse {
    /**
     * This is a primitive long, so an instance whose setter was never called reports 0. That
     * cannot be told apart from a genuine zero count.
     */
    private long pendingTxCount;
    /**
     * Also a primitive that defaults to 0 when unset.
     */
    private long lastBlockHeight;
    private String lastBlockTime;
    private String lastBlockHash;
    /**
     * Fee and hashrate are kept as Strings; this class does no parsing or unit handling of them.
     */
    private String averageFee;
    private String hashrate;

    public long getPendingTxCount() {
        return pendingTxCount;
    }

    public void setPendingTxCount(long pendingTxCount) {
        this.pendingTxCount = pendingTxCount;
    }

    public long getLastBlockHeight() {
        return lastBlockHeight;
    }

    public void setLastBlockHeight(long lastBlockHeight) {
        this.lastBlockHeight = lastBlockHeight;
    }

    public String getLastBlockTime() {
        return lastBlockTime;
    }

    public void setLastBlockTime(String lastBlockTime) {
        this.lastBlockTime = lastBlockTime;
    }

    public String getLastBlockHash() {
        return lastBlockHash;
    }

    public void setLastBlockHash(String lastBlockHash) {
        this.lastBlockHash = lastBlockHash;
    }

    public String getAverageFee() {
        return averageFee;
    }

    public void setAverageFee(String averageFee) {
        this.averageFee = averageFee;
    }

    public String getHashrate() {
        return hashrate;
    }

    public void setHashrate(String hashrate) {
        this.hashrate = hashrate;
    }
}
