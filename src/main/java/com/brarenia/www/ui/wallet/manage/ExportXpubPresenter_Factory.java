/*
 * Builds an ExportXpubPresenter in two steps on each get: the constructor receives fresh values
 * from the model, scheduler and disposable providers, then the CoinModel field is set through the
 * presenter's member injector. Because of that order, the field is still null while the
 * constructor runs. No instance is cached here, so each get builds and returns a new presenter.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ExportXpubPresenter_Factory<M extends BtcModel, V extends ExportXpubMvpView> implements Factory<ExportXpubPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public ExportXpubPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  @Override
  public ExportXpubPresenter<M, V> get() {
    // The providers are asked in constructor-argument order, model then scheduler then disposable,
    // and the CoinModel provider only after the presenter exists.
    ExportXpubPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    ExportXpubPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    return instance;
  }

  public static <M extends BtcModel, V extends ExportXpubMvpView> ExportXpubPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new ExportXpubPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mCoinModelProvider);
  }

  /**
   * Skips the field step, so a presenter made only through this method keeps mCoinModel null until
   * injectMCoinModel is called on it.
   */
  public static <M extends BtcModel, V extends ExportXpubMvpView> ExportXpubPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new ExportXpubPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
