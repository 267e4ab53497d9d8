/*
 * Creates DonationPresenter instances in two stages. newInstance runs the @Inject constructor with
 * a model, a SchedulerProvider and a CompositeDisposable. get then fills the CoinModel and
 * AppModel fields through the static helpers of DonationPresenter_MembersInjector. All five values
 * come from providers held by the factory, and create only wraps those providers.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DonationPresenter_Factory<M extends CoinModel, V extends DonationMvpView>
    implements Factory<DonationPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<AppModel> mAppModelProvider;

  public DonationPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<AppModel> mAppModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mAppModelProvider = mAppModelProvider;
  }

  @Override
  public DonationPresenter<M, V> get() {
    // Each get call builds a new presenter and asks all five providers again.
    DonationPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // Field injection has to follow construction because the fields belong to the instance just
    // built. Skipping it would leave mAppModel null, and checkInviteCode would then fail.
    DonationPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    DonationPresenter_MembersInjector.injectMAppModel(instance, mAppModelProvider.get());
    return instance;
  }

  public static <M extends CoinModel, V extends DonationMvpView> DonationPresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<AppModel> mAppModelProvider) {
    return new DonationPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mCoinModelProvider, mAppModelProvider);
  }

  /**
   * newInstance sets only the constructor arguments, so a presenter built this way still lacks its
   * two injected fields.
   */
  public static <M extends CoinModel, V extends DonationMvpView> DonationPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new DonationPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
