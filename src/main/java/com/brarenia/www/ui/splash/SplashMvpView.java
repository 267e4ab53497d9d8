/*
 * Callbacks through which the splash presenter reports startup results: the wallet list it loaded,
 * and whether coin setup succeeded or failed.
 */
package com.brarenia.www.ui.splash;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.List;

public interface SplashMvpView extends MvpView {

    /**
     * 加载钱包列表回调
     */
    void hasWallet(List<Wallet> listData);

    /**
     * 初始化支持币种回调
     */
    void initCoinsSuccess();

    /**
     * 初始化支持币种回调失败
     */
    void initCoinsFail();

}
