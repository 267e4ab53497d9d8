package com.brarenia.www.ui.wallet.importing;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.wallet.db.entity.Wallet;

/**
 * View side of keystore import. The presenter pulls the json and the password through the getters
 * and reports each outcome through the other methods.
 */
public interface ImportWalletKeystoreMvpView extends MvpView {
  /**
   * Require keystore json
   */
  void requireKeystoreJson();

  /**
   * Require keystore pwd
   */
  void requireKeystorePwd();

  /**
   * Get keystore json
   */
  String getKeystoreJson();

  /**
   * Get keystore pwd
   */
  String getKeystorePwd();

  /**
   * Keystore pwd error
   */
  void keyStorePwdError();

  /**
   * Get keystore fail
   */
  void getKeyStoreFail(String msg);

  /**
   * has exsist keystore
   */
  void hasExsistKeystore(Wallet mWallet);

  void importWalletSuccess(Wallet wallet);

  void importWalletFail(String msg);
}
