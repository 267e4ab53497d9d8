package com.brarenia.www.model.btc.db.entity;

/**
 * One fee level: fee per byte (or per gas), the time it is expected to take, and whether it
 * is the recommended one.
 */
public class FeesBean {

    private long fee;
    private long time;
    private long priority;
    private boolean best;

    public long getFee() {
        return fee;
    }

    public void setFee(long fee) {
        this.fee = fee;
    }

    public long getTime() {
        return time;
    }

    public long getPriority() {
        return priority;
    }

    public boolean isBest() {
        return best;
    }
}
