/*
 * Declares the view callbacks that receive the loaded Ethereum wallet record or a failure signal.
 */
package com.brarenia.www.presenter.eth;

import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.presenter.base.GetWalletMvpView;

public interface EthWalletMvpView extends GetWalletMvpView {

    void loadEthWalletSuccess(EthWallet ethWallet);

    void loadEthWalletFail();


}
