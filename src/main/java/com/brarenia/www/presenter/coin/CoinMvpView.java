/*
 * Callbacks a view implements to receive one loaded coin or a load failure.
 */
package com.brarenia.www.presenter.coin;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.coin.db.entity.Coin;

public interface CoinMvpView extends MvpView {
    void loadCoinSuccess(Coin coin);

    void loadCoinFail();
}
