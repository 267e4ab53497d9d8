/*
 * Exposes a WalletDetailMvpPresenter for WalletModel to Dagger. It builds a WalletDetailPresenter
 * through presenterProvider and lets ActivityModule.provideWalletDetailPresenter return it under
 * the interface type. The factory holds the module and provider as final fields and caches no
 * result.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.ui.wallet.manage.WalletDetailMvpPresenter;
import com.brarenia.www.ui.wallet.manage.WalletDetailMvpView;
import com.brarenia.www.ui.wallet.manage.WalletDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideWalletDetailPresenterFactory
    implements Factory<WalletDetailMvpPresenter<WalletModel, WalletDetailMvpView>> {
  private final ActivityModule module;

  private final Provider<WalletDetailPresenter<WalletModel, WalletDetailMvpView>>
      presenterProvider;

  public ActivityModule_ProvideWalletDetailPresenterFactory(
      ActivityModule module,
      Provider<WalletDetailPresenter<WalletModel, WalletDetailMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WalletDetailMvpPresenter<WalletModel, WalletDetailMvpView> get() {
    return provideWalletDetailPresenter(module, presenterProvider.get());
  }

  /**
   * Does no argument checks, so a null module or presenterProvider only fails with a
   * NullPointerException once get() dereferences it.
   */
  public static ActivityModule_ProvideWalletDetailPresenterFactory create(
      ActivityModule module,
      Provider<WalletDetailPresenter<WalletModel, WalletDetailMvpView>> presenterProvider) {
    return new ActivityModule_ProvideWalletDetailPresenterFactory(module, presenterProvider);
  }

  /**
   * Usable without a factory instance when a WalletDetailPresenter is already at hand, and it
   * rejects a null return from the module.
   */
  public static WalletDetailMvpPresenter<WalletModel, WalletDetailMvpView> provideWalletDetailPresenter(
      ActivityModule module, WalletDetailPresenter<WalletModel, WalletDetailMvpView> presenter) {
    return Preconditions.checkNotNullFromProvides(module.provideWalletDetailPresenter(presenter));
  }
}
