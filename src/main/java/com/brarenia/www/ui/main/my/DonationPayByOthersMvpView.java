/*
 * View contract that supplies a level for the request and receives either the result or a failure
 * message.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.view.MvpView;

public interface DonationPayByOthersMvpView extends MvpView {
    int getLevel();

    void getAddressAndAmountSuccess(String coinType, String address, String amount);

    void getAddressAndAmountFail(String message);
}
