/*
 * Dagger factory that builds a ListUnconfirmPresenter and then fills its injected fields. get
 * calls newInstance with the model, scheduler provider and disposable container, then sets the
 * fields in a fixed order. The base-level EthModel goes first, then this class's EthModel,
 * multisig model and XRP model. create only wraps the providers; newInstance builds a bare
 * instance with no field injection.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.BaseParseTxPresenter_MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ListUnconfirmPresenter_Factory<M extends BtcModel, V extends ListUnconfirmMvpView>
    implements Factory<ListUnconfirmPresenter<M, V>> {
  /**
   * Providers are stored unresolved; each is queried only when get runs.
   */
  private final Provider<M> appModelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * The two EthModel providers feed two separate fields: one at the level set by
   * BaseParseTxPresenter_MembersInjector, and the one declared in ListUnconfirmPresenter.
   */
  private final Provider<EthModel> baseEthModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<MultiSigModel> mMultiSigModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  public ListUnconfirmPresenter_Factory(
      Provider<M> appModelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> baseEthModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<MultiSigModel> mMultiSigModelProvider,
      Provider<XrpModel> mXrpModelProvider) {
    this.appModelProvider = appModelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.baseEthModelProvider = baseEthModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mMultiSigModelProvider = mMultiSigModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
  }

  /**
   * Each call builds a new instance and calls every provider's get once.
   */
  @Override
  public ListUnconfirmPresenter<M, V> get() {
    ListUnconfirmPresenter<M, V> instance =
        newInstance(
            appModelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // The base-level field is set before the subclass fields, matching the order used by the
    // members injector.
    BaseParseTxPresenter_MembersInjector.injectMEthModel(instance, baseEthModelProvider.get());
    ListUnconfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    ListUnconfirmPresenter_MembersInjector.injectMMultiSigModel(
        instance, mMultiSigModelProvider.get());
    ListUnconfirmPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    return instance;
  }

  public static <M extends BtcModel, V extends ListUnconfirmMvpView>
      ListUnconfirmPresenter_Factory<M, V> create(
          Provider<M> appModelProvider,
          Provider<SchedulerProvider> schedulerProvider,
          Provider<CompositeDisposable> compositeDisposableProvider,
          Provider<EthModel> baseEthModelProvider,
          Provider<EthModel> mEthModelProvider,
          Provider<MultiSigModel> mMultiSigModelProvider,
          Provider<XrpModel> mXrpModelProvider) {
    return new ListUnconfirmPresenter_Factory<M, V>(
        appModelProvider,
        schedulerProvider,
        compositeDisposableProvider,
        baseEthModelProvider,
        mEthModelProvider,
        mMultiSigModelProvider,
        mXrpModelProvider);
  }

  /**
   * Runs the constructor only; the caller must inject the EthModel, multisig and XRP fields before
   * loadUnConfirmedList uses them.
   */
  public static <M extends BtcModel, V extends ListUnconfirmMvpView>
      ListUnconfirmPresenter<M, V> newInstance(
          M appModel,
          SchedulerProvider schedulerProvider,
          CompositeDisposable compositeDisposable) {
    return new ListUnconfirmPresenter<M, V>(appModel, schedulerProvider, compositeDisposable);
  }
}
