/*
 * Contract for a presenter that fetches coin prices: a repeating timed query, plus one-off queries
 * for a single coin or for all coins of a wallet.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface GetExchangeRateMvpPresenter<M extends AppModel, V extends GetExchangeRateMvpView> extends MvpPresenter<V> {

    /**
     * 开启币种行情查询定时器
     */
    void startQueryPriceTimer();

    void queryPriceByCoin(Coin coin);

    void queryPriceByWallet(Wallet currentWallet);
}
