/*
 * Builds GetMsgPresenter objects for Dagger. Each get() call takes one value from each provider,
 * constructs the presenter through newInstance with the model, scheduler provider and
 * CompositeDisposable, and then assigns mWalletModel through the static helper of
 * GetMsgPresenter_MembersInjector. The constructor runs inside get(), so each call yields a new
 * presenter.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class GetMsgPresenter_Factory<M extends AppModel, V extends GetMsgMvpView> implements
    Factory<GetMsgPresenter<M, V>> {
  /**
   * Providers are kept instead of values, so each dependency is fetched only when get() assembles
   * a presenter.
   */
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  public GetMsgPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<WalletModel> mWalletModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mWalletModelProvider = mWalletModelProvider;
  }

  @Override
  public GetMsgPresenter<M, V> get() {
    // Construction comes before injection, because mWalletModel is a field that needs an existing
    // instance.
    GetMsgPresenter<M, V> instance = newInstance(modelProvider.get(),
        schedulerProvider.get(), compositeDisposableProvider.get());
    GetMsgPresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
    return instance;
  }

  public static <M extends AppModel, V extends GetMsgMvpView> GetMsgPresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<WalletModel> mWalletModelProvider) {
    return new GetMsgPresenter_Factory<M, V>(modelProvider, schedulerProvider,
        compositeDisposableProvider, mWalletModelProvider);
  }

  /**
   * Runs only the constructor. A caller using this directly must set mWalletModel before getNewMsg
   * runs, since that method reads it immediately.
   */
  public static <M extends AppModel, V extends GetMsgMvpView> GetMsgPresenter<M, V> newInstance(M model,
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new GetMsgPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
