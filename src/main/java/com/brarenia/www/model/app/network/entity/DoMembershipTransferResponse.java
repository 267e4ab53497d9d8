package com.brarenia.www.model.app.network.entity;

/**
 * result is 1 when the membership was transferred.
 */
public class DoMembershipTransferResponse {

    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
