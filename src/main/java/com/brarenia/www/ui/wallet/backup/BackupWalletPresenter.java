package com.brarenia.www.ui.wallet.backup;

import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Supplies the mnemonic to write down. The plain mnemonic is known in memory only right after it
 * was created or after a password check; a wallet set up in this session also still holds its
 * password, which decrypts the stored mnemonic. Otherwise the view has to ask for the password.
 */
@PerActivity
public class BackupWalletPresenter<W extends WalletModel, V extends BackupWalletMvpView>
        extends ModelPresenter<W, V> implements BackupWalletMvpPresenter<W, V> {

    @Inject
    public BackupWalletPresenter(W walletModel, SchedulerProvider schedulerProvider,
                                 CompositeDisposable compositeDisposable) {
        super(walletModel, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadMnemonic() {
        if (!isViewAttached()) {
            return;
        }
        Wallet wallet = getMvpView().getWallet();
        if (wallet == null) {
            getMvpView().getWalletFail();
            return;
        }
        String mnemonic = wallet.getMnemonic();
        if (StringUtils.isEmpty(mnemonic)) {
            if (StringUtils.isEmpty(wallet.getTradePwd())) {
                getMvpView().getConfirmPwdFail();
                return;
            }
            mnemonic = WalletEncryptUtils.decryptByPwd(wallet.getEncryptMnemonic(), wallet.getTradePwd());
            // The decrypted words must match the stored hash, as a password check would require.
            if (StringUtils.isEmpty(mnemonic)
                    || !StringUtils.equals(WalletEncryptUtils.getSHA256Hex(mnemonic), wallet.getMnemonicHash())) {
                getMvpView().loadMnemonicFail();
                return;
            }
            wallet.setMnemonic(mnemonic);
        }
        getMvpView().loadMnemonicSuccess(mnemonic);
    }
}
