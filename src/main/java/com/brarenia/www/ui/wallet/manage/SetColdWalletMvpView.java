/*
 * Declares the view contract the cold-wallet presenter drives: the getters supply the two entered
 * passwords, the wallet and the current strength level, and the other callbacks report each
 * validation or setup outcome.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.widget.PwdStatusView;

public interface SetColdWalletMvpView extends MvpView {

    String getColdPwd();

    String getConfirmColdPwd();

    Wallet getWallet();

    void setPwdStrongLevel(PwdStatusView.StrongLevel level);

    PwdStatusView.StrongLevel getColdPwdLevel();

    void invalidColdPwd();

    void requireColdPwd();

    void requireTradeConfirmPwd();

    void isPwdInConsistent();

    void getWalletFail();

    void lowPwdStrongLevel();

    void pwdSimilar();

    void sameColdHotPwd();

    void setColdWalletSuccess();

    void setColdWalletFail();
}
