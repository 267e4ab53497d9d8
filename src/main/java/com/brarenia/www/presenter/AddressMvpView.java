/*
 * Callbacks an address presenter drives to report loaded, refreshed or checked addresses,
 * failures, and whether an address index limit is reached.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.model.strategy.base.presenter.CoinStrategyMvpView;

public interface AddressMvpView extends CoinStrategyMvpView {

    void loadAddressSuccess(String address);

    void loadAddressFail(String err);

    void refreshAddressSuccess(String address, boolean isChange, boolean isFirst);

    void refreshAddressFail(boolean isChange, boolean isFirst);

    void checkedAddress(boolean isSelf);

    void reachAddressIndexLimit(boolean isReach);
}
