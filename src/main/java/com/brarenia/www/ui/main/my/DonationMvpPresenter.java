/*
 * Presenter contract for the donation screen: it loads coins for a wallet and checks an address,
 * and reports through DonationMvpView.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface DonationMvpPresenter<M extends CoinModel, V extends DonationMvpView> extends
        MvpPresenter<V> {

    void loadMainnetCoinsByWallet(Wallet wallet);

    void checkInviteCode(String address);
}
