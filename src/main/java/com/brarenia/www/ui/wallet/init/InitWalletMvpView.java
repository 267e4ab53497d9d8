package com.brarenia.www.ui.wallet.init;

import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.base.GetWalletMvpView;
import com.brarenia.www.ui.widget.PwdStatusView;

/**
 * The password step of creating or importing a wallet. It supplies the wallet, the two password
 * fields and what kind of wallet this is, shows the form errors and gets the outcome.
 */
public interface InitWalletMvpView extends GetWalletMvpView {

    String getTradePwd();

    String getConfirmTradePwd();

    void requireTradePwd();

    void invalidTradePwd();

    void requireTradeConfirmPwd();

    void isPwdInConsistent();

    void lowPwdStrongLevel();

    void setPwdStrongLevel(PwdStatusView.StrongLevel level);

    PwdStatusView.StrongLevel getTradePwdLevel();

    /**
     * A new wallet, whose mnemonic is generated here.
     */
    boolean isCreate();

    /**
     * An existing wallet that only gets a new password.
     */
    boolean isResetPwd();

    boolean isColdWallet();

    boolean isMsWallet();

    boolean isMerchantWallet();

    /**
     * The user changed the id an imported wallet came with.
     */
    boolean isWalletIdChanged();

    int getMnemonicLanguage();

    int getMnemonicCount();

    void initWalletSuccess(Wallet wallet);

    void initWalletFail(String message);

    void menmonicAlreadyExistsError();
}
