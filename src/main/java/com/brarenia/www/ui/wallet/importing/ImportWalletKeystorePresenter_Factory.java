/*
 * Builds ImportWalletKeystorePresenter instances for Dagger. get() takes a model, a
 * SchedulerProvider and a CompositeDisposable from its providers and passes them to the
 * constructor through newInstance. It then sets the BtcModel and WalletModel fields with the
 * static setters of ImportWalletKeystorePresenter_MembersInjector before returning the presenter.
 * create only wraps the five providers in a new factory, and nothing is built until get() runs.
 * Every get() call asks each provider again, so whether presenters share their dependencies
 * depends on how those providers are scoped.
 */
package com.brarenia.www.ui.wallet.importing;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ImportWalletKeystorePresenter_Factory<M extends EthModel, V extends ImportWalletKeystoreMvpView> implements Factory<ImportWalletKeystorePresenter<M, V>> {
  /**
   * Supplies the generic model M, which goes to the constructor, not to a field.
   */
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  public ImportWalletKeystorePresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<BtcModel> mBtcModelProvider, Provider<WalletModel> mWalletModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
  }

  @Override
  public ImportWalletKeystorePresenter<M, V> get() {
    // Construction has to come first because the two injection calls below write into an instance
    // that must already exist.
    ImportWalletKeystorePresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    ImportWalletKeystorePresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    ImportWalletKeystorePresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
    return instance;
  }

  public static <M extends EthModel, V extends ImportWalletKeystoreMvpView> ImportWalletKeystorePresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<BtcModel> mBtcModelProvider, Provider<WalletModel> mWalletModelProvider) {
    return new ImportWalletKeystorePresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mBtcModelProvider, mWalletModelProvider);
  }

  /**
   * Only runs the constructor, so mBtcModel and mWalletModel stay unset until a caller injects
   * them, as get() does.
   */
  public static <M extends EthModel, V extends ImportWalletKeystoreMvpView> ImportWalletKeystorePresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new ImportWalletKeystorePresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
