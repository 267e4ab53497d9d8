/*
 * Declares the view callbacks for a gas-price lookup: one for the result, one for failure, and the
 * coin used for the fee.
 */
package com.brarenia.www.presenter.eth;

import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.eth.network.entity.GetGasPriceResponse;
import com.brarenia.www.presenter.base.GetWalletCoinMvpView;

public interface EthGetGasPriceMvpView extends GetWalletCoinMvpView {

    void getGasPriceSuccess(GetGasPriceResponse resp);

    void getGasPriceFail();

    /**
     * Read by the presenter while it builds each gas-price request, so the view should return the
     * fee coin before the lookup starts.
     */
    Coin getFeeCoin();
}
