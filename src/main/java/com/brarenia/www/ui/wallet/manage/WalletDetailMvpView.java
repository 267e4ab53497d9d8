/*
 * Callbacks through which a wallet detail presenter reads the wallet being shown and reports back
 * each outcome of unlocking, hot and cold switching, deletion, password change, a
 * duplicate-mnemonic error and merchant option loading.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface WalletDetailMvpView extends MvpView {
    Wallet getWallet();

    String getWalletId();

    void getWalletInfoFail();

    void unLockWalletSuccess();

    void unLockWalletFail();

    void unlockToHotWalletSuccess();

    void lockToColdWalletSuccess();

    void deleteWalletSuccess();

    void deleteWalletFail();

    void changePasswordSuccess();

    void changePasswordFail(boolean backupMnemonicOrPrivateKey);

    void menmonicAlreadyExistsError();

    void getMerchantOptionsSuccess(String shopName, String shopId, String apiKey, String apiSecret,
                                   String notifyUrl, String defaultCrypto, int qrAmountTimeOut);

    void getMerchantOptionsFail();


}
