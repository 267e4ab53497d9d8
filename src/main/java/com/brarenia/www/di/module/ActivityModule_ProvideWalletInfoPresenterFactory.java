/*
 * Turns a WalletInfoPresenter<EthModel, WalletInfoMvpView> from presenterProvider into the
 * WalletInfoMvpPresenter binding by way of ActivityModule.provideWalletInfoPresenter. Each get()
 * runs the full chain again, one provider call followed by one module call, with no stored result.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.wallet.info.WalletInfoMvpPresenter;
import com.brarenia.www.ui.wallet.info.WalletInfoMvpView;
import com.brarenia.www.ui.wallet.info.WalletInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideWalletInfoPresenterFactory
    implements Factory<WalletInfoMvpPresenter<EthModel, WalletInfoMvpView>> {
  private final ActivityModule module;

  /**
   * Queried exactly once per get(), and the object it yields is passed straight to the module
   * method.
   */
  private final Provider<WalletInfoPresenter<EthModel, WalletInfoMvpView>> presenterProvider;

  public ActivityModule_ProvideWalletInfoPresenterFactory(
      ActivityModule module,
      Provider<WalletInfoPresenter<EthModel, WalletInfoMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WalletInfoMvpPresenter<EthModel, WalletInfoMvpView> get() {
    return provideWalletInfoPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideWalletInfoPresenterFactory create(
      ActivityModule module,
      Provider<WalletInfoPresenter<EthModel, WalletInfoMvpView>> presenterProvider) {
    return new ActivityModule_ProvideWalletInfoPresenterFactory(module, presenterProvider);
  }

  public static WalletInfoMvpPresenter<EthModel, WalletInfoMvpView> provideWalletInfoPresenter(
      ActivityModule module, WalletInfoPresenter<EthModel, WalletInfoMvpView> presenter) {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // object that requested the presenter.
    return Preconditions.checkNotNullFromProvides(module.provideWalletInfoPresenter(presenter));
  }
}
