/*
 * Creates deploy presenters in two steps: constructor injection of the model, scheduler provider
 * and composite disposable, then field injection of the three models through the members
 * injector's static setters. Each get() call constructs a new presenter and reads every provider
 * again.
 */
package com.brarenia.www.ui.multisig.sol;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MsDeploySolPresenter_Factory<M extends XrpModel, V extends MsDeploySolMvpView> implements Factory<MsDeploySolPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Separate from modelProvider, so the injected mXrpModel and the constructor's model are the
   * same object only if both providers return it.
   */
  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<MultiSigModel> mMulitiSigModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public MsDeploySolPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<XrpModel> mXrpModelProvider, Provider<MultiSigModel> mMulitiSigModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mMulitiSigModelProvider = mMulitiSigModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  @Override
  public MsDeploySolPresenter<M, V> get() {
    // Fields are set only after construction, so the constructor must not use mXrpModel,
    // mMulitiSigModel or mCoinModel.
    MsDeploySolPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    MsDeploySolPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    MsDeploySolPresenter_MembersInjector.injectMMulitiSigModel(instance, mMulitiSigModelProvider.get());
    MsDeploySolPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the six providers; nothing is resolved until get().
   */
  public static <M extends XrpModel, V extends MsDeploySolMvpView> MsDeploySolPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<XrpModel> mXrpModelProvider, Provider<MultiSigModel> mMulitiSigModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new MsDeploySolPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mXrpModelProvider, mMulitiSigModelProvider, mCoinModelProvider);
  }

  /**
   * Builds the presenter with its fields still unset; callers must inject them before use.
   */
  public static <M extends XrpModel, V extends MsDeploySolMvpView> MsDeploySolPresenter<M, V> newInstance(
      M xrpModel, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new MsDeploySolPresenter<M, V>(xrpModel, schedulerProvider, compositeDisposable);
  }
}
