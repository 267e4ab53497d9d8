/*
 * Presenter contract for the address strategy screen. updateWalletType takes no arguments, so its
 * input must come from the attached view.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.wallet.WalletModel;

public interface SetAddressStrategyMvpPresenter<M extends WalletModel, V extends SetAddressStrategyMvpView>
    extends MvpPresenter<V> {
  void updateWalletType();
}
