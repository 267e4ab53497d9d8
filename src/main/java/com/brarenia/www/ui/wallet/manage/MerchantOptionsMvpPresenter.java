/*
 * Presenter contract for the merchant options screen: getMerchantOptions loads the stored
 * settings, and setMerchantOptions saves a name, website and callback URL.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.wallet.WalletModel;

public interface MerchantOptionsMvpPresenter<M extends WalletModel, V extends MerchantOptionsMvpView> extends MvpPresenter<V> {
    void getMerchantOptions();

    void setMerchantOptions(String name, String website, String callback);
}
