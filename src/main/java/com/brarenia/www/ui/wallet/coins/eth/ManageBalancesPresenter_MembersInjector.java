/*
 * Injects three field dependencies into a presenter that already exists: the two superclass models
 * through EthAccountSendConfirmPresenter_MembersInjector, then mWalletModel directly.
 * injectMWalletModel is static, so the factory reuses it after construction.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageBalancesPresenter_MembersInjector<M extends EthModel, V extends ManageBalanceseMvpView> implements MembersInjector<ManageBalancesPresenter<M, V>> {
    private final Provider<CoinModel> mCoinModelProvider;

    private final Provider<EthModel> mEthModelProvider;

    private final Provider<WalletModel> mWalletModelProvider;

    public ManageBalancesPresenter_MembersInjector(Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider, Provider<WalletModel> mWalletModelProvider) {
        this.mCoinModelProvider = mCoinModelProvider;
        this.mEthModelProvider = mEthModelProvider;
        this.mWalletModelProvider = mWalletModelProvider;
    }

    public static <M extends EthModel, V extends ManageBalanceseMvpView> MembersInjector<ManageBalancesPresenter<M, V>> create(Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider, Provider<WalletModel> mWalletModelProvider) {
        return new ManageBalancesPresenter_MembersInjector<M, V>(mCoinModelProvider, mEthModelProvider, mWalletModelProvider);
    }

    @Override
    public void injectMembers(ManageBalancesPresenter<M, V> instance) {
        EthAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
        EthAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
        injectMWalletModel(instance, mWalletModelProvider.get());
    }

    /**
     * Works by direct assignment, which needs this class to share the presenter's package because
     * mWalletModel has no access modifier.
     */
    public static <M extends EthModel, V extends ManageBalanceseMvpView> void injectMWalletModel(ManageBalancesPresenter<M, V> instance, WalletModel mWalletModel) {
        instance.mWalletModel = mWalletModel;
    }
}
