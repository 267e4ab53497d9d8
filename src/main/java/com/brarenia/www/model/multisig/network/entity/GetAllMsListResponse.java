/*
 * Wraps the list of MultiSigBean entries from the list reply; msList stays null until it is set.
 */
package com.brarenia.www.model.multisig.network.entity;

import java.util.List;

public class GetAllMsListResponse {
    private List<MultiSigBean> msList;

    public List<MultiSigBean> getMsList() {
        return msList;
    }

    public void setMsList(List<MultiSigBean> msList) {
        this.msList = msList;
    }
}
