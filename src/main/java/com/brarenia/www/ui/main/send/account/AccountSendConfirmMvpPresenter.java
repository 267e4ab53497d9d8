/*
 * Adds nonce validation and nonce access to the send-confirm presenter contract for account-based
 * transfers.
 */
package com.brarenia.www.ui.main.send.account;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.ui.main.send.base.SendConfirmMvpPresenter;

/**
 * 交易转账确认-》使用账户转账功能
 *
 */
public interface AccountSendConfirmMvpPresenter<M extends Model, V extends AccountSendConfirmMvpView> extends SendConfirmMvpPresenter<M, V> {
    boolean isValidNonce();

    String getNonce();
}
