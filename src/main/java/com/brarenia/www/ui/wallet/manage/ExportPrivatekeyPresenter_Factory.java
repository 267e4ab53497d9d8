/*
 * Dagger factory that builds the export presenter. It takes the model, scheduler provider and
 * disposable from their providers, calls the constructor, and then sets mCoinModel through the
 * members injector. Field injection happens after construction, so the constructor cannot see
 * mCoinModel.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ExportPrivatekeyPresenter_Factory<M extends BtcModel, V extends ExportPrivatekeyMvpView>
    implements Factory<ExportPrivatekeyPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public ExportPrivatekeyPresenter_Factory(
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
  public ExportPrivatekeyPresenter<M, V> get() {
    // Each call to get asks every provider once, so whether instances are shared depends on how
    // those providers are scoped.
    ExportPrivatekeyPresenter<M, V> instance =
        newInstance(
            modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // Done after newInstance because mCoinModel is a field, not a constructor argument.
    ExportPrivatekeyPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    return instance;
  }

  /**
   * Only wraps the four providers; nothing is fetched until get is called.
   */
  public static <M extends BtcModel, V extends ExportPrivatekeyMvpView>
      ExportPrivatekeyPresenter_Factory<M, V> create(
          Provider<M> modelProvider,
          Provider<SchedulerProvider> schedulerProvider,
          Provider<CompositeDisposable> compositeDisposableProvider,
          Provider<CoinModel> mCoinModelProvider) {
    return new ExportPrivatekeyPresenter_Factory<M, V>(
        modelProvider, schedulerProvider, compositeDisposableProvider, mCoinModelProvider);
  }

  /**
   * Builds through the constructor alone, so the result has no CoinModel until injectMCoinModel is
   * applied to it.
   */
  public static <M extends BtcModel, V extends ExportPrivatekeyMvpView>
      ExportPrivatekeyPresenter<M, V> newInstance(
          M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new ExportPrivatekeyPresenter<>(model, schedulerProvider, compositeDisposable);
  }
}
