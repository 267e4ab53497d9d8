/*
 * Callbacks through which a mnemonic import presenter reads the entered mnemonic and the custom
 * derivation path for a coin type. It also reports success, import as a cold wallet from an
 * extended public key, an existing matching wallet, and the various input errors.
 */
package com.brarenia.www.ui.wallet.importing;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.List;

public interface ImportWalletByMnemonicMvpView extends MvpView {
    void importWalletSuccess(Wallet wallet, boolean fromWalletBackup);

    void importAsColdWallet(String extPubKey);

    void importWalletFail(String errorMsg);

    String getMnemonic();


    void chooseMnemonicType(String mnemonicType);


    void hasExistingMnemonic(Wallet sameMnemonicWallet);

    void inputMnemonicError(String errorMsg);

    void checkMnemonicCountFail(int count);

    void checkMnemonicFail(List<String> failWordIndexList);

    String getCustomizedPath(int coinType);

}
