/*
 * Lists the calls the backup presenter makes on its screen: mnemonic load results, the wallet
 * lookup and the failure callbacks.
 */
package com.brarenia.www.ui.wallet.backup;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface BackupWalletMvpView extends MvpView {

  void loadMnemonicFail();

  void loadMnemonicSuccess(String mnemonic);

  void getWalletFail();

  Wallet getWallet();

  void getConfirmPwdFail();
}
