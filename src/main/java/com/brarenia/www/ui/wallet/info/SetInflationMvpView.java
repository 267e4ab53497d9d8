/*
 * Adds two callbacks to the send-confirm view. One receives the current delegation and the default
 * validator's name and address; the other receives an error message, which may be null.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmMvpView;

public interface SetInflationMvpView extends XrpAccountSendConfirmMvpView {

    void getDelegationSuccess(String delegationAddress, String defaultDelegationName, String defaultDelegationAddress);

    void getDelegationFail(String errorMsg);

}
