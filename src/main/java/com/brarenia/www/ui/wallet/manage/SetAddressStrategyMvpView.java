/*
 * View contract for the address strategy screen; the presenter reads the wallet being edited
 * through getWallet.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface SetAddressStrategyMvpView extends MvpView {

  Wallet getWallet();
}
