/*
 * Declares the operations, marked @PerActivity, behind the initial wallet screen: checking the
 * form, creating the wallet and rating a password for a view typed V.
 */
package com.brarenia.www.ui.wallet.init;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.model.wallet.WalletModel;

@PerActivity
public interface InitWalletMvpPresenter<W extends WalletModel, V extends InitWalletMvpView>
		extends MvpPresenter<V> {
	/**
	 * 添加初始钱包
	 */
	void initWallet();

	/**
	 * 检查初始化钱包表单
	 */
	boolean checkInitWallet();

	/**
	 * 计算密码强度
	 */
	void complutePwdStrongLevel(String pwd);
}
