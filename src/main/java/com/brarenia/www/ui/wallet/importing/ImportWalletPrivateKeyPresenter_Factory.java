/*
 * Builds ImportWalletPrivateKeyPresenter instances for Dagger. It follows the same order as the
 * keystore factory: construct with the model, the SchedulerProvider and the CompositeDisposable,
 * then set fields. Here four fields are set in turn: BtcModel, WalletModel, EthModel and XrpModel,
 * each through a static setter of ImportWalletPrivateKeyPresenter_MembersInjector. create stores
 * the seven providers without calling any of them, so any provider failure only shows when get()
 * runs.
 */
package com.brarenia.www.ui.wallet.importing;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ImportWalletPrivateKeyPresenter_Factory<M extends EthModel, V extends ImportWalletPrivatekeyMvpView> implements Factory<ImportWalletPrivateKeyPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  /**
   * Separate from modelProvider even though M extends EthModel, so the presenter can end up
   * holding two Ethereum models: the typed constructor model and the mEthModel field. Whether
   * these are the same object depends on the providers.
   */
  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  public ImportWalletPrivateKeyPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<BtcModel> mBtcModelProvider, Provider<WalletModel> mWalletModelProvider,
      Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
  }

  @Override
  public ImportWalletPrivateKeyPresenter<M, V> get() {
    // If any provider throws here, no presenter is returned. If a later provider throws, the
    // partly injected instance is dropped.
    ImportWalletPrivateKeyPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    ImportWalletPrivateKeyPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    ImportWalletPrivateKeyPresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
    ImportWalletPrivateKeyPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    // Once this line runs, all four injected fields have been assigned, whatever values the
    // providers returned.
    ImportWalletPrivateKeyPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    return instance;
  }

  public static <M extends EthModel, V extends ImportWalletPrivatekeyMvpView> ImportWalletPrivateKeyPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<BtcModel> mBtcModelProvider, Provider<WalletModel> mWalletModelProvider,
      Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider) {
    return new ImportWalletPrivateKeyPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mBtcModelProvider, mWalletModelProvider, mEthModelProvider, mXrpModelProvider);
  }

  /**
   * Returns a presenter without any of the four injected fields set, so code that calls this
   * directly must inject them itself.
   */
  public static <M extends EthModel, V extends ImportWalletPrivatekeyMvpView> ImportWalletPrivateKeyPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new ImportWalletPrivateKeyPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
