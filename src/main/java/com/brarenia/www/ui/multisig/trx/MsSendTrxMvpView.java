/*
 * View additions for TRX multisig sends: a prepayment prompt given amount and balance, and a fee
 * prompt.
 */
package com.brarenia.www.ui.multisig.trx;

import com.brarenia.www.ui.main.send.base.SendConfirmMvpView;
import com.brarenia.www.ui.multisig.MsSendMvpView;

public interface MsSendTrxMvpView extends SendConfirmMvpView, MsSendMvpView {
    void showAskForTrxPrepay(long prepayAmount, long originBalance);

    void showNeed10TrxForFee();
}
