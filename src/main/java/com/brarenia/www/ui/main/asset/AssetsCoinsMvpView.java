/*
 * View side of the asset coin list: the presenter reads its wallets through getWallets and hands
 * back the sorted coins through loadCoinsForAssetsSuccess.
 */
package com.brarenia.www.ui.main.asset;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.List;

public interface AssetsCoinsMvpView extends MvpView {
    List<Wallet> getWallets();

    void loadCoinsForAssetsSuccess(List<Coin> coins);
}
