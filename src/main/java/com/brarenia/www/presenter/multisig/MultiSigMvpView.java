/*
 * View callbacks in two pairs, one for multisig transaction parsing and one for multisig parsing.
 * Each callback gets the wallet back, and parsedMsSuccess also gets the int type.
 */
package com.brarenia.www.presenter.multisig;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface MultiSigMvpView extends MvpView{

  void parsedMsTxSuccess(Wallet wallet);

  void parsedMsTxFail(Wallet wallet);

  void parsedMsSuccess(Wallet wallet, int type);

  void parsedMsFail(Wallet wallet);

}
