/*
 * Callbacks the merchant options presenter makes into its screen to report load and save results.
 * getWallet supplies the wallet whose id and key identify each request.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface MerchantOptionsMvpView extends MvpView {
    void getMerchantOptionsSuccess(String name, String website, String callback, String tvVolume, String tvServiceCharge, String tvServiceRemain, int tvPayCount);

    void getMerchantOptionsFail();

    void setMerchantOptionsSuccess();

    void setMerchantOptionsFail(String emailError);

    Wallet getWallet();
}
