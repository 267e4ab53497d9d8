package com.brarenia.www.model.base.entity;

/**
 * Base of the transaction beans the server returns; timestamp is the sync mark the next
 * request starts from.
 */
public class TxBean {

    private Long timestamp;

    public Long getTimestamp() {
        return timestamp;
    }
}
