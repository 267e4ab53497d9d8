package com.brarenia.www.ui.main.receive;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyMvpPresenter;

/**
 * Receive screen: builds the payment QR string for the shown address, checksums Ethereum-style
 * addresses, checks TRON address permissions and approvals, refreshes the ETH/TRX receive address
 * and loads the balances of all addresses of an ETH/TRX wallet.
 */
public interface ReceiveMvpPresenter<M extends AppModel, V extends ReceiveMvpView>
        extends CoinStrategyMvpPresenter<M, V> {

    void buildQrcodeString(String address);

    void toCheckSumAddress();

    boolean isCashAddrEnabled();

    void setCashAddrEnabled(boolean enabled);

    void checkAddressPermission(CoinType coinType);

    void checkAddressApproval();

    void refreshETHAddress(CoinType coinType, long addrIndex);

    void getEthOrTrxBalancesForAllAddr(CoinType coinType, String tokenContext, boolean isErc20);
}
