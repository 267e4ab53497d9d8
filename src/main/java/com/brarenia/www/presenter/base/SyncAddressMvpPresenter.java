/*
 * Presenter contract for syncing addresses over BTC models. syncAddress takes index entries, the
 * wallet, an action string and a count, and reports progress through SyncAddressMvpView.
 */
package com.brarenia.www.presenter.base;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.network.entity.IndexBean;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.List;

public interface SyncAddressMvpPresenter<M extends BtcModel, V extends SyncAddressMvpView> extends MvpPresenter<V> {

    /**
     * 同步恢复地址
     */
    void syncAddress(List<IndexBean> indexBeans, Wallet wallet, String action, int count);
}
