/*
 * Holds from, to, data and value strings; they are set only at construction and have no accessors.
 */
package com.brarenia.www.model.wallet.network.entity;

public class EthCallDataRequest {
    private String from;
    private String to;
    private String data;
    private String value;

    public EthCallDataRequest(String from, String to, String data, String value) {
        this.from = from;
        this.to = to;
        this.data = data;
        this.value = value;
    }
}
