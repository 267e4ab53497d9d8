/*
 * Supplies an EosMappingActivity with its two presenters by assigning its fields from Dagger
 * providers. create builds the injector from the two providers. injectMembers then asks each
 * provider for an instance and passes it to the matching static setter, which writes the activity
 * field. The static setters can also be called directly to set one field.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EosMappingActivity_MembersInjector
        implements MembersInjector<EosMappingActivity> {

    /**
     * Source of the EOS mapping presenter. get is called once per injectMembers call, so whether
     * instances are shared depends on how the provider is scoped.
     */
    private final Provider<EosMappingMvpPresenter<EthModel, EosMappingMvpView>> mEosMappingMvpPresenterProvider;

    private final Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>>
            mEthWalletMvpPresenterProvider;

    /**
     * Only stores the providers; nothing is fetched until injectMembers runs.
     */
    public EosMappingActivity_MembersInjector(
            Provider<EosMappingMvpPresenter<EthModel, EosMappingMvpView>>
                    mEosMappingMvpPresenterProvider,
            Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>>
                    mEthWalletMvpPresenterProvider) {
        this.mEosMappingMvpPresenterProvider = mEosMappingMvpPresenterProvider;
        this.mEthWalletMvpPresenterProvider = mEthWalletMvpPresenterProvider;
    }

    public static MembersInjector<EosMappingActivity> create(
            Provider<EosMappingMvpPresenter<EthModel, EosMappingMvpView>>
                    mEosMappingMvpPresenterProvider,
            Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>>
                    mEthWalletMvpPresenterProvider) {
        return new EosMappingActivity_MembersInjector(mEosMappingMvpPresenterProvider,
                mEthWalletMvpPresenterProvider);
    }

    /**
     * Fetches the mapping presenter first, then the wallet presenter, at injection time rather
     * than at construction.
     */
    @Override
    public void injectMembers(EosMappingActivity instance) {
        injectMEosMappingMvpPresenter(instance, mEosMappingMvpPresenterProvider.get());
        injectMEthWalletMvpPresenter(instance, mEthWalletMvpPresenterProvider.get());
    }

    public static void injectMEosMappingMvpPresenter(EosMappingActivity instance,
                                                     EosMappingMvpPresenter<EthModel,
                                                             EosMappingMvpView>
                                                             mEosMappingMvpPresenter) {
        // Writes the activity field directly, so the field must be visible from this package and
        // not private.
        instance.mEosMappingMvpPresenter = mEosMappingMvpPresenter;
    }

    public static void injectMEthWalletMvpPresenter(EosMappingActivity instance,
                                                    EthWalletMvpPresenter<EthModel,
                                                            EthWalletMvpView>
                                                            mEthWalletMvpPresenter) {
        instance.mEthWalletMvpPresenter = mEthWalletMvpPresenter;
    }
}
