/*
 * Callbacks through which the CA detail presenter reports results. Each request has a success
 * method and a failure method, except switchCAAddress; failure messages may be null.
 */
package com.brarenia.www.ui.wallet.ca;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.eth.network.entity.CaInfoResponse;

public interface CaDetailMvpView extends MvpView {

    void getCaInfoSuccess(CaInfoResponse response);

    void getCaInfoFail(String message);

    void setOtherWalletIdSuccess();

    void setOtherWalletIdFailed(String message);

    void updateCaSuccess();

    void updateCaFailed(String message);

    void takeControlSuccess();

    void takeControlFailed();

    void switchCAAddressSuccess();
}
