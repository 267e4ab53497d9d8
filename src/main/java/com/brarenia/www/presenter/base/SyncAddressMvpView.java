/*
 * Callbacks a view receives during address sync. startSyncing carries the wallet and total count,
 * while syncAddressSuccess and syncAddressSkipped each report one address with its index.
 */
package com.brarenia.www.presenter.base;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface SyncAddressMvpView extends MvpView {

    /**
     * 开始同步
     */
    void startSyncing(Wallet wallet,long totalCount);

    /**
     * 同步恢复地址成功
     *
     * @param index   扫描到的地址的index
     */
    void syncAddressSuccess(Wallet wallet, String address, int index);

    /**
     * 跳过同步恢复地址
     */
    void syncAddressSkipped(Wallet wallet, String address, int index);
}
