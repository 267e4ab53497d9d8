/*
 * Sets the two field-injected models of an existing ValidateAddressPresenter from Dagger
 * providers. injectMembers takes one value from each provider, Eth first and then wallet, and
 * writes it through a static setter. The factory calls the same static setters right after
 * constructing a presenter, so both injection routes fill the fields the same way.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValidateAddressPresenter_MembersInjector<M extends BtcModel, V extends ValidateAddressMvpView>
        implements MembersInjector<ValidateAddressPresenter<M, V>> {
    private final Provider<EthModel> mEthModelProvider;
    private final Provider<WalletModel> mWalletModelProvider;

    public ValidateAddressPresenter_MembersInjector(Provider<EthModel> mEthModelProvider, Provider<WalletModel> mWalletModelProvider) {
        this.mEthModelProvider = mEthModelProvider;
        this.mWalletModelProvider = mWalletModelProvider;
    }

    public static <M extends BtcModel, V extends ValidateAddressMvpView> MembersInjector<ValidateAddressPresenter<M, V>> create(Provider<EthModel> mEthModelProvider, Provider<WalletModel> mWalletModelProvider) {
        return new ValidateAddressPresenter_MembersInjector<M, V>(mEthModelProvider, mWalletModelProvider);
    }

    @Override
    public void injectMembers(ValidateAddressPresenter<M, V> instance) {
        injectMEthModel(instance, mEthModelProvider.get());
        injectMWalletModel(instance, mWalletModelProvider.get());
    }

    public static <M extends BtcModel, V extends ValidateAddressMvpView> void injectMEthModel(ValidateAddressPresenter<M, V> instance, EthModel mEthModel) {
        instance.mEthModel = mEthModel;
    }

    public static <M extends BtcModel, V extends ValidateAddressMvpView> void injectMWalletModel(ValidateAddressPresenter<M, V> instance, WalletModel mWalletModel) {
        // Without this write, the EOS branch of validateAddress would call checkEosAccount on a
        // null mWalletModel.
        instance.mWalletModel = mWalletModel;
    }
}
