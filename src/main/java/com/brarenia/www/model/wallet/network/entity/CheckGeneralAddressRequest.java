/*
 * Wraps one address string.
 */
package com.brarenia.www.model.wallet.network.entity;

public class CheckGeneralAddressRequest {
    private String address;

    public CheckGeneralAddressRequest(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns this, so a caller can chain further calls on the same instance after replacing the
     * address.
     */
    public CheckGeneralAddressRequest setAddress(String address) {
        this.address = address;
        return this;
    }
}
