/*
 * View contract paired with that presenter: the view sets up its coin strategy and reports the one
 * it holds and whether it can be used.
 */
package com.brarenia.www.model.strategy.base.presenter;

import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.presenter.base.GetWalletCoinMvpView;

public interface CoinStrategyMvpView extends GetWalletCoinMvpView {

    void initCoinStrategy();

    CoinStrategy getCoinStrategy();

    boolean isValidCoinStrategy();
}
