/*
 * Builds SetAddressStrategyPresenter instances for injection. get() pulls a model, a scheduler
 * provider and a disposable container from their providers and calls the constructor. It then sets
 * mCoinModel through the members injector. Each get() creates a new presenter, while newInstance
 * on its own leaves mCoinModel unset.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SetAddressStrategyPresenter_Factory<M extends WalletModel, V extends SetAddressStrategyMvpView>
    implements Factory<SetAddressStrategyPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Kept apart from the constructor providers because mCoinModel is a field dependency that is
   * filled after construction.
   */
  private final Provider<CoinModel> mCoinModelProvider;

  public SetAddressStrategyPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  @Override
  public SetAddressStrategyPresenter<M, V> get() {
    SetAddressStrategyPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // Field injection must follow construction; a presenter returned before this step would have a
    // null mCoinModel.
    SetAddressStrategyPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    return instance;
  }

  public static <M extends WalletModel, V extends SetAddressStrategyMvpView> SetAddressStrategyPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider) {
    // Only stores the providers; nothing is resolved until get() runs.
    return new SetAddressStrategyPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mCoinModelProvider);
  }

  public static <M extends WalletModel, V extends SetAddressStrategyMvpView> SetAddressStrategyPresenter<M, V> newInstance(
      M modelManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Used by get() and by any caller that constructs the presenter directly; such callers must
    // inject mCoinModel themselves.
    return new SetAddressStrategyPresenter<M, V>(modelManager, schedulerProvider, compositeDisposable);
  }
}
