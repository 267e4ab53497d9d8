/*
 * Exposes read-only transaction data: hash, spent outputs, height, payment id, a mempool flag,
 * received and sent totals and a transaction public key. Fields use underscore names while getters
 * use camel case, and getTxHash reads the field named hash.
 */
package com.brarenia.www.model.btc.network.entity;

import com.brarenia.www.model.base.entity.TxBean;

import java.util.List;

public class TxXmr extends TxBean {

    private String hash;

    private List<SpentOutputBean> spent_outputs;

    private long height;

    private String payment_id;

    private boolean mempool;

    /**
     * The totals are primitive longs, so a value that was never assigned reads as 0 rather than
     * null.
     */
    private long total_received;

    private long total_sent;

    private String tx_pub_key;

    public String getTxHash() {
        return hash;
    }

    public List<SpentOutputBean> getSpentOutputs() {
        return spent_outputs;
    }

    public long getHeight() {
        return height;
    }

    public String getPaymentId() {
        return payment_id;
    }

    public boolean isMempool() {
        return mempool;
    }

    public long getTotalReceived() {
        return total_received;
    }

    public long getTotalSent() {
        return total_sent;
    }

    public String getTxPubKey() {
        return tx_pub_key;
    }
}
