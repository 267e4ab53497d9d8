/*
 * Produces the ZksDeWiMvpPresenter<EthModel, ZksDeWiMvpView> binding. A ZksDeWiPresenter is taken
 * from presenterProvider and run through ActivityModule.provideZksDeWiPresenter, and the result
 * must not be null. The factory cannot change after construction and keeps no cached presenter, so
 * scoping is decided by the provider and the module, not here.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.wallet.coins.zks.ZksDeWiMvpPresenter;
import com.brarenia.www.ui.wallet.coins.zks.ZksDeWiMvpView;
import com.brarenia.www.ui.wallet.coins.zks.ZksDeWiPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideZksDeWiPresenterFactory
    implements Factory<ZksDeWiMvpPresenter<EthModel, ZksDeWiMvpView>> {
  private final ActivityModule module;

  private final Provider<ZksDeWiPresenter<EthModel, ZksDeWiMvpView>> presenterProvider;

  public ActivityModule_ProvideZksDeWiPresenterFactory(
      ActivityModule module,
      Provider<ZksDeWiPresenter<EthModel, ZksDeWiMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ZksDeWiMvpPresenter<EthModel, ZksDeWiMvpView> get() {
    // Always resolves the dependency before entering the module, so provider errors surface first.
    return provideZksDeWiPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideZksDeWiPresenterFactory create(
      ActivityModule module,
      Provider<ZksDeWiPresenter<EthModel, ZksDeWiMvpView>> presenterProvider) {
    return new ActivityModule_ProvideZksDeWiPresenterFactory(module, presenterProvider);
  }

  public static ZksDeWiMvpPresenter<EthModel, ZksDeWiMvpView> provideZksDeWiPresenter(
      ActivityModule module, ZksDeWiPresenter<EthModel, ZksDeWiMvpView> presenter) {
    // May also be called directly when a ZksDeWiPresenter already exists, bypassing
    // presenterProvider.
    return Preconditions.checkNotNullFromProvides(module.provideZksDeWiPresenter(presenter));
  }
}
