/*
 * View side of the coin check: supplies the coin and receives the failure callback.
 */
package com.brarenia.www.presenter.base;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.coin.db.entity.Coin;

public interface GetCoinMvpView extends MvpView {
    Coin getCoin();

    void getCoinFail();
}
