/*
 * Contract the splash view uses to drive startup: loading wallets, setting up supported coins and
 * the language, setting the contact key, and reading or writing the alias flag.
 */
package com.brarenia.www.ui.splash;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.app.AppModel;

public interface SplashMvpPresenter<M extends AppModel, V extends SplashMvpView> extends MvpPresenter<V> {

    /**
     * 加载钱包
     */
    void hasWallet();


    /**
     * 初始化支持的币种
     */
    void initCoinForStartup();

    boolean isAliasSeted();

    void setAliasSeted(boolean isAliasSeted);
    void initLanguage();

    void setContactKey();

}
