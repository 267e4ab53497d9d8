/*
 * Bundles an address, a signature and the signed URI into one request body; the values are set
 * once and the class has no getters or setters.
 */
package com.brarenia.www.model.app.network.entity;

public class DigiIdAuthenticateRequest {
    private String address;
    private String signature;
    private String uri;

    public DigiIdAuthenticateRequest(String address, String signature, String uri) {
        this.address = address;
        this.signature = signature;
        this.uri = uri;
    }
}
