/*
 * Supplies SearchWellknownAddrPresenter instances. get builds the presenter through newInstance,
 * then sets the two model fields declared on EthAccountSendConfirmPresenter, and finally the
 * presenter's own mEthModel field. Two separate EthModel providers are kept, one for the
 * superclass injection and one for the subclass field. Whether both fields receive the same object
 * depends on how those providers are scoped.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter_MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SearchWellknownAddrPresenter_Factory<M extends EthModel, V extends SearchWellknownAddrMvpView>
    implements Factory<SearchWellknownAddrPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  /**
   * Feeds the subclass's own mEthModel field, kept separate from the superclass's EthModel
   * injection above.
   */
  private final Provider<EthModel> mSearchEthModelProvider;

  public SearchWellknownAddrPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<EthModel> mSearchEthModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mSearchEthModelProvider = mSearchEthModelProvider;
  }

  @Override
  public SearchWellknownAddrPresenter<M, V> get() {
    // The instance must exist before field injection. Superclass fields are set before the
    // subclass field.
    SearchWellknownAddrPresenter<M, V> instance = newInstance(modelProvider.get(),
        schedulerProvider.get(), compositeDisposableProvider.get());
    EthAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance,
        mCoinModelProvider.get());
    EthAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance,
        mEthModelProvider.get());
    SearchWellknownAddrPresenter_MembersInjector.injectMEthModel(instance,
        mSearchEthModelProvider.get());
    return instance;
  }

  /**
   * Only stores the providers. Nothing is fetched until get is called.
   */
  public static <M extends EthModel, V extends SearchWellknownAddrMvpView>
  SearchWellknownAddrPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<EthModel> mSearchEthModelProvider) {
    return new SearchWellknownAddrPresenter_Factory<M, V>(
        modelProvider,
        schedulerProvider,
        compositeDisposableProvider,
        mCoinModelProvider,
        mEthModelProvider,
        mSearchEthModelProvider);
  }

  /**
   * Returns a presenter with none of its fields injected, so callers must set the models before
   * use.
   */
  public static <M extends EthModel, V extends SearchWellknownAddrMvpView>
  SearchWellknownAddrPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new SearchWellknownAddrPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
