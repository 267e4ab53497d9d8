/*
 * Dagger factory that builds EditMsPresenter in two steps: the constructor gets the model,
 * scheduler and disposable providers' values, then CoinModel is set through the members injector.
 * The presenter is complete only after get returns.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.multisig.MultiSigModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class EditMsPresenter_Factory<M extends MultiSigModel, V extends EditMsMvpView>
        implements Factory<EditMsPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public EditMsPresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  /**
   * Each call asks every provider again and builds a new presenter.
   */
  @Override
  public EditMsPresenter<M, V> get() {
    // Constructor first, field second: mCoinModel stays null until the injector call on the next
    // line.
    EditMsPresenter<M, V> instance =
        newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    EditMsPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    return instance;
  }

  /**
   * Static entry point that only stores the four providers; nothing is resolved until get.
   */
  public static <M extends MultiSigModel, V extends EditMsMvpView>
      EditMsPresenter_Factory<M, V> create(
          Provider<M> modelProvider,
          Provider<SchedulerProvider> schedulerProvider,
          Provider<CompositeDisposable> compositeDisposableProvider,
          Provider<CoinModel> mCoinModelProvider) {
    return new EditMsPresenter_Factory<M, V>(
        modelProvider, schedulerProvider, compositeDisposableProvider, mCoinModelProvider);
  }

  /**
   * Builds the presenter without field injection, so a caller using this alone must set mCoinModel
   * itself.
   */
  public static <M extends MultiSigModel, V extends EditMsMvpView> EditMsPresenter<M, V>
      newInstance(M modelManager, SchedulerProvider schedulerProvider,
          CompositeDisposable compositeDisposable) {
    return new EditMsPresenter<M, V>(modelManager, schedulerProvider, compositeDisposable);
  }
}
