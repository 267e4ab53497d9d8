/*
 * Lists what the backup confirm presenter can ask of its screen: the wallet and the mnemonic
 * texts. It also lists callbacks for success, failure and the several mnemonic check errors.
 */
package com.brarenia.www.ui.wallet.backup;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.List;

public interface BackupWalletConfirmMvpView extends MvpView {

  Wallet getWallet();

  String getOrigMnemonic();

  String getMnemonic();

  void backupSuccess();

  void backupFail();

  void checkMnemonicCountFail(int cnt);

  void inputMnemonicError();

  void checkMnemonicFail(List<String> mnemonicList);
}
