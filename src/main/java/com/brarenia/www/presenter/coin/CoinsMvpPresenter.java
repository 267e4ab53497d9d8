/*
 * Declares the presenter contract for coin lists: loading coins filtered several ways, saving a
 * wallet's chosen coins, and saving a new coin order.
 */
package com.brarenia.www.presenter.coin;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;

import java.util.List;

public interface CoinsMvpPresenter<M extends CoinModel, V extends CoinsMvpView> extends
        MvpPresenter<V> {
    void loadMSCoins();

    void loadMainnetCoinsByWallet();

    void loadAllCoinsByWallet();

    void loadCoinsforTab();

    /**
     * gotoInitSuccessAfterAdd is not used by the presenter; it is passed back unchanged to the
     * view's updateCoinsSuccess.
     */
    void updateCoinConfigForWallet(List<Coin> coinList, boolean gotoInitSuccessAfterAdd);

    /**
     * A null array is reported as a load failure before the model is asked.
     */
    void loadCoinsByCoinTypes(CoinType[] coinTypes);

    void updateCoinsIndex(List<Coin> coinList);
}
