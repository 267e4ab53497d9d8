/*
 * Presenter operations for the CA detail screen, each taking the wallet and coin it acts on.
 * Results are not returned; they come back through CaDetailMvpView callbacks.
 */
package com.brarenia.www.ui.wallet.ca;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface CaDetailMvpPresenter<M extends EthModel, V extends CaDetailMvpView> extends MvpPresenter<V> {

    void getCaInfo(Wallet wallet, Coin coin);

    void setOtherWalletId(Wallet wallet, String mac, Coin coin);

    void updateCa(Wallet wallet, long nonce, String action, Coin coin);

    /**
     * The implementation works only from the record kept by an earlier successful getCaInfo.
     */
    void switchCAAddress(Wallet wallet, Coin coin, boolean traditionAsset, boolean isActive);
}
