/*
 * Wraps a list of TxElement records with a getter and setter; the list stays null unless it is
 * assigned.
 */
package com.brarenia.www.model.btc.network.entity;

import java.util.List;

public class ListTxElementResponse {

    private List<TxElement> list;

    public List<TxElement> getList() {
        return list;
    }

    public void setList(List<TxElement> list) {
        this.list = list;
    }
}
