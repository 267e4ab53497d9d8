package com.brarenia.www.ui.wallet.manage.address;

import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.btc.db.entity.FeesBean;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyMvpView;

import java.util.List;

/**
 * View of a UTXO wallet's address list: the stored addresses of one coin, then the unspent
 * outputs that give their balances.
 */
public interface WalletAddressMvpView extends CoinStrategyMvpView {

    /**
     * Called once per loaded coin, so a view that asks for several coins gets several lists.
     */
    void loadAllAddressSuccess(List<Address> addresses);

    void loadAllAddressFail();

    void getTxElementSuccess(List<GetTxElementResponse.UtxoBean> utxoList, List<FeesBean> feesList);

    void getTxElementFail();
}
