package com.brarenia.www.model.eth.network.entity;

public class QuerySymbolRequest {

    private String symbol;
    private String coinType;

    public QuerySymbolRequest(String symbol, String coinType) {
        this.symbol = symbol;
        this.coinType = coinType;
    }
}
