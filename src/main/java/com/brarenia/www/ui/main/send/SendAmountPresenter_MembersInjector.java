/*
 * Dagger members injector that fills the two field-injected models of SendAmountPresenter.
 * injectMembers resolves both Providers and assigns the fields through the static helpers. The
 * factory calls those same helpers directly after constructing an instance.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendAmountPresenter_MembersInjector<M extends WalletModel, V extends SendAmountMvpView>
        implements MembersInjector<SendAmountPresenter<M, V>> {
    private final Provider<EthModel> mEthModelProvider;
    private final Provider<CoinModel> mCoinModelProvider;

    public SendAmountPresenter_MembersInjector(Provider<EthModel> mEthModelProvider, Provider<CoinModel> mCoinModelProvider) {
        this.mEthModelProvider = mEthModelProvider;
        this.mCoinModelProvider = mCoinModelProvider;
    }

    public static <M extends WalletModel, V extends SendAmountMvpView> MembersInjector<SendAmountPresenter<M, V>> create(
            Provider<EthModel> mEthModelProvider, Provider<CoinModel> mCoinModelProvider) {
        return new SendAmountPresenter_MembersInjector<M, V>(mEthModelProvider, mCoinModelProvider);
    }

    /**
     * Resolves each Provider once per call and assigns EthModel before CoinModel. Neither
     * assignment depends on the other.
     */
    @Override
    public void injectMembers(SendAmountPresenter<M, V> instance) {
        injectMEthModel(instance, mEthModelProvider.get());
        injectMCoinModel(instance, mCoinModelProvider.get());
    }

    /**
     * Direct package-level field write, so the presenter field must stay non-private and in this
     * package.
     */
    public static <M extends WalletModel, V extends SendAmountMvpView> void injectMEthModel(
            SendAmountPresenter<M, V> instance, EthModel mEthModel) {
        instance.mEthModel = mEthModel;
    }

    /**
     * Same contract as injectMEthModel, for the CoinModel field.
     */
    public static <M extends WalletModel, V extends SendAmountMvpView> void injectMCoinModel(
            SendAmountPresenter<M, V> instance, CoinModel mCoinModel) {
        instance.mCoinModel = mCoinModel;
    }
}
