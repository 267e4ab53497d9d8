/*
 * View side of account transfers: supplies the sender address and nonce, and shows an
 * invalid-nonce error.
 */
package com.brarenia.www.ui.main.send.account;

import com.brarenia.www.ui.main.send.base.SendConfirmMvpView;

public interface AccountSendConfirmMvpView extends SendConfirmMvpView {
    String getAddressFrom();

    String getNonce();

    void isInValidNonce();
}
