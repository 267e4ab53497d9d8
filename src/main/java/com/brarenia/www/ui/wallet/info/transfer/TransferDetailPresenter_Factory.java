/*
 * Builds TransferDetailPresenter instances for Dagger. get() constructs the presenter from a
 * model, a SchedulerProvider and a CompositeDisposable, and only then assigns the ContactModel,
 * CoinModel, EthModel and XrpModel fields through TransferDetailPresenter_MembersInjector's static
 * setters. The seven providers are fixed at construction, and every get() call asks each of them
 * again, so whether returned objects are shared depends on how the providers are scoped. create()
 * and the constructor take the same arguments in the same order.
 */
package com.brarenia.www.ui.wallet.info.transfer;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class TransferDetailPresenter_Factory<M extends BtcModel, V extends TransferDetailMvpView> implements Factory<TransferDetailPresenter<M, V>> {
  /**
   * Supplies the model of type M that is passed to the presenter's constructor.
   */
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<ContactModel> mContactModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  public TransferDetailPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<ContactModel> mContactModelProvider, Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mContactModelProvider = mContactModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
  }

  @Override
  public TransferDetailPresenter<M, V> get() {
    // The constructor runs before any of the four fields below are assigned, so it cannot depend
    // on them.
    TransferDetailPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // No base-class injector is called here; all four fields are set through this class's own
    // members injector.
    TransferDetailPresenter_MembersInjector.injectMContactModel(instance, mContactModelProvider.get());
    TransferDetailPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    TransferDetailPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    TransferDetailPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    return instance;
  }

  public static <M extends BtcModel, V extends TransferDetailMvpView> TransferDetailPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<ContactModel> mContactModelProvider, Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider) {
    return new TransferDetailPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mContactModelProvider, mCoinModelProvider, mEthModelProvider, mXrpModelProvider);
  }

  /**
   * Only calls the constructor; the four model fields stay unassigned until a members injector or
   * the static setters are applied.
   */
  public static <M extends BtcModel, V extends TransferDetailMvpView> TransferDetailPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new TransferDetailPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
