/*
 * View callback that receives a wallet, its index beans, a cache version string and a position
 * once the version lookup succeeds.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.btc.network.entity.IndexBean;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.List;

public interface GetCacheVersionMvpView extends MvpView {
    void getWalletCacheVersionSuccess(Wallet wallet, List<IndexBean> indexBeans, String version, int pos);
}
