/*
 * Creates a new CaDetailPresenter on every get() call, asking all four providers again each time.
 * Three providers feed the constructor. The fourth supplies the EthModel field, which the
 * constructor does not take and which is set only after the instance exists.
 */
package com.brarenia.www.ui.wallet.ca;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.eth.EthModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CaDetailPresenter_Factory<M extends EthModel, V extends CaDetailMvpView> implements Factory<CaDetailPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Used only for field injection after construction, separately from the model manager of type M.
   */
  private final Provider<EthModel> mEthModelProvider;

  public CaDetailPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  @Override
  public CaDetailPresenter<M, V> get() {
    // Construction comes first so there is an instance for the members-injection step that
    // follows.
    CaDetailPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    CaDetailPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    return instance;
  }

  public static <M extends EthModel, V extends CaDetailMvpView> CaDetailPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider) {
    return new CaDetailPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mEthModelProvider);
  }

  /**
   * Runs only the constructor, so a presenter made with this method alone still has mEthModel
   * null, which switchCAAddress depends on.
   */
  public static <M extends EthModel, V extends CaDetailMvpView> CaDetailPresenter<M, V> newInstance(
      M modelManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new CaDetailPresenter<M, V>(modelManager, schedulerProvider, compositeDisposable);
  }
}
