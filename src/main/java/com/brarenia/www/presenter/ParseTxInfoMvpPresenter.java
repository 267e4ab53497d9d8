/*
 * Presenter contract that parses one transaction list response for a given wallet, address and
 * time into items for a ParseTxInfoMvpView.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.app.network.entity.GetAllTxListResponse;
import com.brarenia.www.model.btc.BtcModel;

//用于解析各种币的交易记录
public interface ParseTxInfoMvpPresenter<M extends BtcModel, V extends ParseTxInfoMvpView> extends MvpPresenter<V> {
    void parseTx(GetAllTxListResponse txListResponse, Long walletId, String currentAddress, long currentTime);

}
