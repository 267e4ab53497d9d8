/*
 * Presenter contract for checking an address entered in the view against the current coin
 * strategy.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyMvpPresenter;

public interface ValidateAddressMvpPresenter<M extends BtcModel, V extends ValidateAddressMvpView>
        extends CoinStrategyMvpPresenter<M, V> {
    void validateAddress();
}
