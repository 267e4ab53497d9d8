/*
 * Declares the view callbacks for executing a Solana multisig transaction: a low-balance prompt
 * for an address, plus execution success and failure.
 */
package com.brarenia.www.ui.multisig.sol;

import com.brarenia.www.ui.multisig.MsTxDetailMvpView;

public interface MsTxExecuteSolMvpView extends MsTxDetailMvpView {

  /**
   * 提示该地址需要至少0.01 SOL
   */
  void showNeed001Sol(String address);

  /**
   * 执行交易成功
   */
  void txExecuteSuccess();

  /**
   * 执行交易失败
   *
   * @param message 错误信息
   */
  void txExecuteFail(String message);

}
