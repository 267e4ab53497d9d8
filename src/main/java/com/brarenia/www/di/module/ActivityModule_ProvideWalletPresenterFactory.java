/*
 * Supplies WalletMvpPresenter<WalletModel, WalletMvpView> by fetching a WalletPresenter from
 * presenterProvider and returning whatever ActivityModule.provideWalletPresenter gives for it.
 * Dagger can use create() and get(), while provideWalletPresenter lets code that already has a
 * WalletPresenter skip the provider.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.presenter.WalletMvpPresenter;
import com.brarenia.www.presenter.WalletMvpView;
import com.brarenia.www.presenter.WalletPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideWalletPresenterFactory
    implements Factory<WalletMvpPresenter<WalletModel, WalletMvpView>> {
  private final ActivityModule module;

  private final Provider<WalletPresenter<WalletModel, WalletMvpView>> presenterProvider;

  public ActivityModule_ProvideWalletPresenterFactory(
      ActivityModule module,
      Provider<WalletPresenter<WalletModel, WalletMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WalletMvpPresenter<WalletModel, WalletMvpView> get() {
    // The provider is asked first, so an exception while building the WalletPresenter is thrown
    // before the module method is entered.
    return provideWalletPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideWalletPresenterFactory create(
      ActivityModule module,
      Provider<WalletPresenter<WalletModel, WalletMvpView>> presenterProvider) {
    return new ActivityModule_ProvideWalletPresenterFactory(module, presenterProvider);
  }

  public static WalletMvpPresenter<WalletModel, WalletMvpView> provideWalletPresenter(
      ActivityModule module, WalletPresenter<WalletModel, WalletMvpView> presenter) {
    // Guards against a null return from the module by throwing a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideWalletPresenter(presenter));
  }
}
