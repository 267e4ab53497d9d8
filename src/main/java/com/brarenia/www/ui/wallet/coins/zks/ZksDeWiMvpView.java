/*
 * Adds two callbacks to the send-confirm view: one takes the raw allowance result, the other an
 * error message that may be null.
 */
package com.brarenia.www.ui.wallet.coins.zks;

import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpView;

public interface ZksDeWiMvpView extends EthAccountSendConfirmMvpView {
        void getZksyncAllowanceSuccess(String result);
        void getZksyncAllowanceFail(String erreMsg);
}
