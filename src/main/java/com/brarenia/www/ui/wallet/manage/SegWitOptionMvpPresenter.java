/*
 * Presenter contract for the address type screen. The activity asks is_sw_p_added or is_sw_d_added
 * before it chooses addCoinWallet_sw_p, addCoinWallet_sw_d or updateSegWitType.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.wallet.WalletModel;

public interface SegWitOptionMvpPresenter<M extends WalletModel, V extends SegWitOptionMvpView> extends MvpPresenter<V> {

    boolean is_sw_p_added();

    boolean is_sw_d_added();

    void addCoinWallet_sw_p();

    void addCoinWallet_sw_d();

    void updateSegWitType(String segWitType);
}
