/*
 * Wraps one coin type string.
 */
package com.brarenia.www.model.wallet.network.entity;

public class GetByCoinTypeRequest {

    private String coinType;

    public GetByCoinTypeRequest(String coinType) {
        this.coinType = coinType;
    }

    public String getCoinType() {
        return coinType;
    }

    /**
     * Returns this, so setCoinType can be chained with other calls on the same request.
     */
    public GetByCoinTypeRequest setCoinType(String coinType) {
        this.coinType = coinType;
        return this;
    }
}
