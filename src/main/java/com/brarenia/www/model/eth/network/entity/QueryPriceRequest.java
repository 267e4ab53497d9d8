package com.brarenia.www.model.eth.network.entity;

import java.util.ArrayList;
import java.util.List;

public class QueryPriceRequest {

    private List<String> symbols;

    public QueryPriceRequest(List<String> symbols) {
        this.symbols = symbols;
    }

public QueryPriceRequest(String symbol) {
    this.symbols = new ArrayList<>();
    this.symbols.add(symbol);
}
}
