/*
 * Builds GetExchangeRatePresenter objects for Dagger by combining constructor injection with field
 * injection. Each get() call takes one value from each of the four providers. It passes the model,
 * scheduler provider and CompositeDisposable to the constructor through newInstance, then sets
 * mCoinModel through the static helper of GetExchangeRatePresenter_MembersInjector. Because the
 * constructor is invoked inside get(), every call returns a new presenter.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class GetExchangeRatePresenter_Factory<M extends AppModel, V extends GetExchangeRateMvpView>
    implements Factory<GetExchangeRatePresenter<M, V>> {
  /**
   * Providers are stored instead of their values, so dependencies are requested only when get()
   * builds a presenter.
   */
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public GetExchangeRatePresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  @Override
  public GetExchangeRatePresenter<M, V> get() {
    // The constructor arguments are supplied first, because mCoinModel can only be assigned once
    // the instance exists.
    GetExchangeRatePresenter<M, V> instance =
        newInstance(
            modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    GetExchangeRatePresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    return instance;
  }

  public static <M extends AppModel, V extends GetExchangeRateMvpView>
      GetExchangeRatePresenter_Factory<M, V> create(
          Provider<M> modelProvider,
          Provider<SchedulerProvider> schedulerProvider,
          Provider<CompositeDisposable> compositeDisposableProvider,
          Provider<CoinModel> mCoinModelProvider) {
    return new GetExchangeRatePresenter_Factory<M, V>(
        modelProvider, schedulerProvider, compositeDisposableProvider, mCoinModelProvider);
  }

  /**
   * Runs only the constructor and leaves mCoinModel unset. A caller using this directly must
   * inject it afterwards, as get() does.
   */
  public static <M extends AppModel, V extends GetExchangeRateMvpView>
      GetExchangeRatePresenter<M, V> newInstance(
          M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new GetExchangeRatePresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
