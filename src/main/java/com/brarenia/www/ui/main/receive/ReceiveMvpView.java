package com.brarenia.www.ui.main.receive;

import com.brarenia.www.common.base.model.entity.IndexedAddressBalance;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyMvpView;

import java.util.List;

/**
 * View of a receive screen: it supplies the address on show and takes the QR string, the
 * checksummed address, refreshed addresses, per-address balances and TRON permission results.
 */
public interface ReceiveMvpView extends CoinStrategyMvpView {

    /** The address currently shown; empty when none is loaded yet. */
    String getLastAddress();

    void requireAddress();

    void buildQrcodeSuccess(String qrcode);

    void buildQrcodeFail();

    void toCheckSumSuccess(String address);

    void toCheckSumFail();

    void refreshETHAddressSuccess(CoinType coinType, String address);

    void refreshETHAddressFail(CoinType coinType, String message);

    void getEthOrTrxBalancesSuccess(List<IndexedAddressBalance> balances, String tokenContext);

    void getEthOrTrxBalancesFail(String message);

    void addressPermissionChanged(boolean permissionChanged, boolean requireApproval, boolean isBlackListed);

    void addressHasApproval(boolean hasApproval);
}
