/*
 * View side of address validation: supplies the typed address, is asked for one when empty, and
 * receives the result; XMR results carry an extra string.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.model.strategy.base.presenter.CoinStrategyMvpView;
import com.brarenia.www.ui.wallet.coins.eos.CheckEosAccountMvpView;

public interface ValidateAddressMvpView extends CoinStrategyMvpView, CheckEosAccountMvpView {
    void requireAddress();

    void validateAddress(boolean valid);

    void validateAddressForXMR(boolean valid, String addr);

    String getAddress();
}
