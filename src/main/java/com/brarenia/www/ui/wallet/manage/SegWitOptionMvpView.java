/*
 * Callbacks from the address type presenter, plus getWallet, which gives the presenter the wallet
 * being configured.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface SegWitOptionMvpView extends MvpView {
    void selectSegWitTypeSuccess(String value);
    void selectSegWitTypeFail();

    Wallet getWallet();
}
