/*
 * Coin-strategy view that can also be told to require the trade password.
 */
package com.brarenia.www.presenter.base;

import com.brarenia.www.model.strategy.base.presenter.CoinStrategyMvpView;

public interface SendTxMvpView extends CoinStrategyMvpView {

    void requireTradePwd();

}
