/*
 * Read-only view of three string fields; no constructor or setters are declared here, so each
 * field starts null under the implicit default constructor.
 */
package com.brarenia.www.model.eth.network.entity;

public class TrxCaAccountPermissionUpdateResponse {
    private String tx;
    private String address;
    private String balance;

    public String getTx() {
        return tx;
    }

    public String getAddress() {
        return address;
    }

    public String getBalance() {
        return balance;
    }
}
