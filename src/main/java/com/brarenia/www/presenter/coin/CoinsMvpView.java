/*
 * View callbacks for coin lists: the results of loads and saves, plus the wallet access it
 * inherits from GetWalletMvpView.
 */
package com.brarenia.www.presenter.coin;

import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.presenter.base.GetWalletMvpView;

import java.util.List;

public interface CoinsMvpView extends GetWalletMvpView {
    void loadCoinsSuccess(List<Coin> coins);

    void loadCoinsFail();

    /**
     * Receives the same list and flag that were handed to the save call.
     */
    void updateCoinsSuccess(List<Coin> coinList, boolean gotoInitSuccessAfterAdd);

    void updateCoinsFail();
}
