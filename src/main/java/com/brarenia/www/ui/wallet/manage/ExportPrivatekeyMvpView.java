/*
 * Contract a screen implements so its presenter can read the wallet and coin, report either one
 * missing, and receive the loaded address list or its failure.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.List;

public interface ExportPrivatekeyMvpView extends MvpView {
    Wallet getWallet();

    Coin getCoin();

    void getWalletFail();

    void getCoinFail();

    void loadAllAddressesSuccess(List<Address> addressList);

    void loadAllAddressesFail();
}
