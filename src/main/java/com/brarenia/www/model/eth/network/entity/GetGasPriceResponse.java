package com.brarenia.www.model.eth.network.entity;

import com.brarenia.www.model.btc.db.entity.FeesBean;

import java.util.List;

/**
 * Fee levels (free) and the next nonce of the address.
 */
public class GetGasPriceResponse {

    private List<FeesBean> free;
    private long nonce;

    public List<FeesBean> getFree() {
        return free;
    }

    public void setFree(List<FeesBean> free) {
        this.free = free;
    }

    public long getNonce() {
        return nonce;
    }

    public void setNonce(long nonce) {
        this.nonce = nonce;
    }
}
