/*
 * Names a coin symbol and a mask type for a market query; unlike most requests here it also has
 * getters and setters, so the values can change after construction.
 */
package com.brarenia.www.model.app.network.entity;

public class GetMarketRequest {
    private String symbol;
    private String maskType;

    public GetMarketRequest(String symbol,String maskType) {
        this.symbol = symbol;
        this.maskType= maskType;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getMaskType() {
        return maskType;
    }

    public void setMaskType(String maskType) {
        this.maskType = maskType;
    }
}
