/*
 * Supplies a BalanceMvpPresenter to Dagger. get() pulls a BalancePresenter from presenterProvider
 * and passes it through ActivityModule.provideWalletBalancePresenter. Nothing is cached here, and
 * each get() queries the provider again, so whether callers share one presenter depends on how
 * that provider and the module method are scoped.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.presenter.BalanceMvpPresenter;
import com.brarenia.www.presenter.BalanceMvpView;
import com.brarenia.www.presenter.BalancePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideWalletBalancePresenterFactory
    implements Factory<BalanceMvpPresenter<WalletModel, BalanceMvpView>> {
  private final ActivityModule module;

  private final Provider<BalancePresenter<WalletModel, BalanceMvpView>> presenterProvider;

  public ActivityModule_ProvideWalletBalancePresenterFactory(
      ActivityModule module,
      Provider<BalancePresenter<WalletModel, BalanceMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BalanceMvpPresenter<WalletModel, BalanceMvpView> get() {
    // The provider is resolved before the module method is entered, so an exception while building
    // the BalancePresenter is thrown first.
    return provideWalletBalancePresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideWalletBalancePresenterFactory create(
      ActivityModule module,
      Provider<BalancePresenter<WalletModel, BalanceMvpView>> presenterProvider) {
    return new ActivityModule_ProvideWalletBalancePresenterFactory(module, presenterProvider);
  }

  public static BalanceMvpPresenter<WalletModel, BalanceMvpView> provideWalletBalancePresenter(
      ActivityModule module, BalancePresenter<WalletModel, BalanceMvpView> presenter) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this helper, and get() through it, never hand back null.
    return Preconditions.checkNotNullFromProvides(module.provideWalletBalancePresenter(presenter));
  }
}
