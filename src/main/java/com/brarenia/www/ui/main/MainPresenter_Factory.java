/*
 * Builds a MainPresenter on each get() call. It takes a model, scheduler provider and
 * CompositeDisposable from three Providers for the constructor. It then sets the Eth, Xrp and Btc
 * model fields through MainPresenter_MembersInjector's static methods. The factory keeps no
 * instance, so every call returns a new presenter.
 */
package com.brarenia.www.ui.main;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MainPresenter_Factory<M extends AppModel, V extends MainMvpView>
    implements Factory<MainPresenter<M, V>> {
  private final Provider<M> appModelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  public MainPresenter_Factory(Provider<M> appModelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<BtcModel> mBtcModelProvider) {
    this.appModelProvider = appModelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
  }

  /**
   * Construction comes before field injection, so the three model fields are null until the
   * constructor has returned. Their assignment order does not matter, since the fields are
   * independent.
   */
  @Override
  public MainPresenter<M, V> get() {
    MainPresenter<M, V> instance =
        newInstance(appModelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    MainPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    MainPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    MainPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    return instance;
  }

  /**
   * Static generic helper that fixes M and V at the call site. It only stores the Providers and
   * calls none of them.
   */
  public static <M extends AppModel, V extends MainMvpView> MainPresenter_Factory<M, V> create(
      Provider<M> appModelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<BtcModel> mBtcModelProvider) {
    return new MainPresenter_Factory<M, V>(appModelProvider, schedulerProvider, compositeDisposableProvider, mEthModelProvider, mXrpModelProvider, mBtcModelProvider);
  }

  /**
   * Runs only the constructor. A presenter made through this method alone keeps null Eth, Xrp and
   * Btc model fields until the inject methods are applied to it.
   */
  public static <M extends AppModel, V extends MainMvpView> MainPresenter<M, V> newInstance(
      M appModel, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new MainPresenter<M, V>(appModel, schedulerProvider, compositeDisposable);
  }
}
