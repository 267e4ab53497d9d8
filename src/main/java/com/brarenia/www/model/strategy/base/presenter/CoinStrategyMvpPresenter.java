/*
 * Declares the presenter contract for screens that work on one coin: the presenter holds a coin
 * type and the strategy for it, checks that a strategy is set, and exposes the coin and its
 * per-wallet record as RxJava observables.
 */
package com.brarenia.www.model.strategy.base.presenter;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.base.GetWalletCoinMvpPresenter;

import io.reactivex.Observable;

public interface CoinStrategyMvpPresenter<M extends Model, V extends CoinStrategyMvpView> extends GetWalletCoinMvpPresenter<M, V> {
    CoinType getCoinType();

    void setCoinType(CoinType coinType);

    CoinStrategy getCoinStrategy();

    void setCoinStrategy(CoinStrategy coinStrategy);

    boolean isValidCoinStrategy();

    String getCoinSymbol();

    /**
     * Emits the coin wallet record that the current strategy builds for the given wallet.
     */
    Observable<CoinWallet> getCoinWalletObservable(Wallet wallet);

    Observable<Coin> getCoinByTypeObservable();
}
