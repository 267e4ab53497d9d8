/*
 * View callbacks the price-panel presenter relies on: it pulls the coin and mask type from the
 * view and reports market results, or a missing coin or mask type, back through it.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.app.network.entity.GetMarketResponse;
import com.brarenia.www.model.coin.db.entity.Coin;

public interface LineViewMvpView extends MvpView {
    String getMaskType();

    void getMarketFail(String msg);

    void getMarketSuccess(GetMarketResponse response);

    Coin getCoinItem();

    void getCoinFail();

    void getMaskTypeFail();
}
