/*
 * Declares the presenter contract for the set-cold-wallet screen: input validation, the
 * cold-wallet setup call and password strength scoring.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.wallet.WalletModel;

public interface SetColdWalletMvpPresenter<M extends WalletModel,V extends SetColdWalletMvpView> extends MvpPresenter<V> {

    boolean checkSetColdWallet();

    void setColdWallet(String tradeConfirmPwd);

    void complutePwdStrongLevel(String pwd);
}
