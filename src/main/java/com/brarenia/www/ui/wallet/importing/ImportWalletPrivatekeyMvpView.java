/*
 * Lists the outcomes a private-key import screen can be told about: key missing, invalid key,
 * wallet already present, success with a wallet, or failure with a message.
 */
package com.brarenia.www.ui.wallet.importing;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface ImportWalletPrivatekeyMvpView extends MvpView {
  void requirePrivateKey();

  void inValidPrivateKey();

  void hasExistingPrivateKey(Wallet existingWallet);

  void importWalletSuccess(Wallet newWallet);

  void importWalletFail(String msg);
}
