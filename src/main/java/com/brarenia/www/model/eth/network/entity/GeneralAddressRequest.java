/*
 * Holds one address string, set once by the constructor and only readable afterwards.
 */
package com.brarenia.www.model.eth.network.entity;

public class GeneralAddressRequest {
    private String address;

    public GeneralAddressRequest(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
