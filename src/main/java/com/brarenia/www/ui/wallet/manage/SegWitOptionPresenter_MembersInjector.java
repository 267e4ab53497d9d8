/*
 * Sets the presenter's two field-injected models, mWalletModel and mCoinModel. injectMembers takes
 * them from the stored providers, while the static helpers take values passed in directly.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SegWitOptionPresenter_MembersInjector<M extends WalletModel, V extends SegWitOptionMvpView>
        implements MembersInjector<SegWitOptionPresenter<M, V>> {

    private final Provider<WalletModel> mWalletModelProvider;
    private final Provider<CoinModel> mCoinModelProvider;

    public SegWitOptionPresenter_MembersInjector(Provider<WalletModel> mWalletModelProvider,
                                                 Provider<CoinModel> mCoinModelProvider) {
        this.mWalletModelProvider = mWalletModelProvider;
        this.mCoinModelProvider = mCoinModelProvider;
    }

    public static <M extends WalletModel, V extends SegWitOptionMvpView> MembersInjector<SegWitOptionPresenter<M, V>> create(
            Provider<WalletModel> mWalletModelProvider,
            Provider<CoinModel> mCoinModelProvider) {
        return new SegWitOptionPresenter_MembersInjector<>(mWalletModelProvider, mCoinModelProvider);
    }

    /**
     * Fetches a value from each provider on every call, then assigns it.
     */
    @Override
    public void injectMembers(SegWitOptionPresenter<M, V> instance) {
        injectMWalletModel(instance, mWalletModelProvider.get());
        injectMCoinModel(instance, mCoinModelProvider.get());
    }


    /**
     * Writes the field directly. This works only because the field is package-private and this
     * class is in the same package, so making the field private would break it.
     */
    public static <M extends WalletModel, V extends SegWitOptionMvpView> void injectMWalletModel(
            SegWitOptionPresenter<M, V> instance, WalletModel mWalletModel) {
        instance.mWalletModel = mWalletModel;
    }

    public static <M extends WalletModel, V extends SegWitOptionMvpView> void injectMCoinModel(
            SegWitOptionPresenter<M, V> instance, CoinModel mCoinModel) {
        instance.mCoinModel = mCoinModel;
    }
}
