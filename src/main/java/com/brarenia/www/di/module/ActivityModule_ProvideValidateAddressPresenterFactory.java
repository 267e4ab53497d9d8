package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.presenter.ValidateAddressMvpPresenter;
import com.brarenia.www.presenter.ValidateAddressMvpView;
import com.brarenia.www.presenter.ValidateAddressPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out ValidateAddressPresenter as ValidateAddressMvpPresenter through the module's provideValidateAddressPresenter.
 */
public final class ActivityModule_ProvideValidateAddressPresenterFactory
        implements Factory<ValidateAddressMvpPresenter<BtcModel, ValidateAddressMvpView>> {
    private final ActivityModule module;

    private final Provider<ValidateAddressPresenter<BtcModel, ValidateAddressMvpView>> presenterProvider;

    public ActivityModule_ProvideValidateAddressPresenterFactory(
            ActivityModule module,
            Provider<ValidateAddressPresenter<BtcModel, ValidateAddressMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ValidateAddressMvpPresenter<BtcModel, ValidateAddressMvpView> get() {
        return provideValidateAddressPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideValidateAddressPresenterFactory create(
            ActivityModule module,
            Provider<ValidateAddressPresenter<BtcModel, ValidateAddressMvpView>> presenterProvider) {
        return new ActivityModule_ProvideValidateAddressPresenterFactory(module, presenterProvider);
    }

    public static ValidateAddressMvpPresenter<BtcModel, ValidateAddressMvpView> provideValidateAddressPresenter(
            ActivityModule instance,
            ValidateAddressPresenter<BtcModel, ValidateAddressMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideValidateAddressPresenter(presenter));
    }
}
