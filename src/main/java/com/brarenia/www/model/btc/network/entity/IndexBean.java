/*
 * Holds an index number, a change-index number and a coin-type string; the constructor takes
 * indexNo before changeIndexNo, the reverse of field order, so callers must follow parameter
 * order.
 */
package com.brarenia.www.model.btc.network.entity;

public class IndexBean {
    private long changeIndexNo;
    private long indexNo;
    private String coinType;

    public IndexBean(long indexNo, long changeIndexNo, String coinType) {
        this.changeIndexNo = changeIndexNo;
        this.indexNo = indexNo;
        this.coinType = coinType;
    }

    public long getChangeIndexNo() {
        return changeIndexNo;
    }

    /**
     * Both setters take int, so values above Integer.MAX_VALUE can be stored only through the
     * constructor, which accepts long.
     */
    public void setChangeIndexNo(int changeIndexNo) {
        this.changeIndexNo = changeIndexNo;
    }

    public long getIndexNo() {
        return indexNo;
    }

    public void setIndexNo(int indexNo) {
        this.indexNo = indexNo;
    }

    public String getCoinType() {
        return coinType;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }
}
