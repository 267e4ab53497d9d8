/*
 * Wraps a list of EthTxBean; getList returns the stored list itself, which is null until set.
 */
package com.brarenia.www.model.eth.network.entity;

import java.util.List;

public class GetEthTxListResponse {
    private List<EthTxBean> list;

    public List<EthTxBean> getList() {
        return list;
    }

    public void setList(List<EthTxBean> list) {
        this.list = list;
    }
}
