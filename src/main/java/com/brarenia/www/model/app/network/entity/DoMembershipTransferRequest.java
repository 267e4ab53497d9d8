/*
 * Describes moving a membership from one device to another, along with a block height and a hash
 * that the caller supplies.
 */
package com.brarenia.www.model.app.network.entity;

public class DoMembershipTransferRequest {
    private String deviceFrom;
    private String deviceTo;
    /**
     * Held as a long, so heights beyond int range fit; the class does not check the value.
     */
    private long btcBlockHeight;
    private String hash;

    public DoMembershipTransferRequest(String deviceFrom, String deviceTo, long btcBlockHeight, String hash) {
        this.deviceFrom = deviceFrom;
        this.deviceTo = deviceTo;
        this.btcBlockHeight = btcBlockHeight;
        this.hash = hash;
    }
}
