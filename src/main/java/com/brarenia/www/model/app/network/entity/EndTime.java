/*
 * Pairs a token address with an end time in a mutable bean built on the shared Entity base.
 */
package com.brarenia.www.model.app.network.entity;

import com.brarenia.www.common.base.model.entity.Entity;

public class EndTime extends Entity {
    private String tokenAddress;
    /**
     * An int, so the value is capped at Integer.MAX_VALUE; this code fixes no unit for it.
     */
    private int endtime;

    public String getTokenAddress() {
        return tokenAddress;
    }

    public void setTokenAddress(String tokenAddress) {
        this.tokenAddress = tokenAddress;
    }

    public int getEndtime() {
        return endtime;
    }

    public void setEndtime(int endtime) {
        this.endtime = endtime;
    }
}
