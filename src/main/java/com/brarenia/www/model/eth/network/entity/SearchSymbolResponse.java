/*
 * Wraps a list of QuerySymbolResponse; getList returns the stored list itself, which is null until
 * setList runs.
 */
package com.brarenia.www.model.eth.network.entity;

import java.util.List;

public class SearchSymbolResponse {

    private List<QuerySymbolResponse> list;

    public List<QuerySymbolResponse> getList() {
        return list;
    }

    public void setList(List<QuerySymbolResponse> list) {
        this.list = list;
    }
}
