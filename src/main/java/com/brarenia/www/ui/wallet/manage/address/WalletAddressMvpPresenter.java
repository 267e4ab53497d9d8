package com.brarenia.www.ui.wallet.manage.address;

import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyMvpPresenter;

/**
 * Loads a UTXO wallet's stored addresses per coin and the wallet's unspent outputs.
 */
@PerActivity
public interface WalletAddressMvpPresenter<M extends BtcModel, V extends WalletAddressMvpView>
        extends CoinStrategyMvpPresenter<M, V> {

    /**
     * Loads every stored address of the view's wallet for this coin.
     */
    void loadAllAddressesForUTXOCoin(Coin coin);

    /**
     * Requests the unspent outputs of the view's wallet for the view's coin.
     */
    void requestListUnspent();
}
