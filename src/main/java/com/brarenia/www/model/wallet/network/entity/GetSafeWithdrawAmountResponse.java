/*
 * Holds one cToken string; its accessors are named getcToken and setcToken, with a lowercase c.
 */
package com.brarenia.www.model.wallet.network.entity;

public class GetSafeWithdrawAmountResponse {
    private String cToken;

    public String getcToken() {
        return cToken;
    }

    public void setcToken(String cToken) {
        this.cToken = cToken;
    }
}
