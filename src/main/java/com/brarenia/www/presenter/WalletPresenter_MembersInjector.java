/*
 * Fills the single field-injected EthModel of an existing WalletPresenter. injectMembers takes one
 * value from the provider per call and writes it through the static setter. The factory calls that
 * setter directly too, so both routes set the field the same way.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletPresenter_MembersInjector<M extends WalletModel, V extends WalletMvpView>
        implements MembersInjector<WalletPresenter<M, V>> {
    private final Provider<EthModel> mEthModelProvider;

    public WalletPresenter_MembersInjector(Provider<EthModel> mEthModelProvider) {
        this.mEthModelProvider = mEthModelProvider;
    }

    public static <M extends WalletModel, V extends WalletMvpView> MembersInjector<WalletPresenter<M, V>> create(Provider<EthModel> mEthModelProvider) {
        return new WalletPresenter_MembersInjector<M, V>(mEthModelProvider);
    }

    @Override
    public void injectMembers(WalletPresenter<M, V> instance) {
        injectMEthModel(instance, mEthModelProvider.get());
    }

    public static <M extends WalletModel, V extends WalletMvpView> void injectMEthModel(WalletPresenter<M, V> instance, EthModel mEthModel) {
        // This direct write from another class needs mEthModel to be non-private and this class to
        // share WalletPresenter's package.
        instance.mEthModel = mEthModel;
    }
}
