/*
 * Fills the injectable fields of a SearchWellknownAddrPresenter that already exists, taking one
 * value from each of three providers each time injectMembers is called. Two of the values are
 * passed to static setters of EthAccountSendConfirmPresenter_MembersInjector, which accept this
 * presenter. The third goes through this class's own injectMEthModel into the presenter's
 * mEthModel field.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchWellknownAddrPresenter_MembersInjector<M extends EthModel, V extends SearchWellknownAddrMvpView> implements MembersInjector<SearchWellknownAddrPresenter<M, V>> {
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  /**
   * This is the second EthModel provider, and it feeds only the presenter's own mEthModel field.
   * Whether it returns the same object as mEthModelProvider depends on how each binding is scoped.
   */
  private final Provider<EthModel> mEthModelProvider2;

  public SearchWellknownAddrPresenter_MembersInjector(Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider, Provider<EthModel> mEthModelProvider2) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mEthModelProvider2 = mEthModelProvider2;
  }

  public static <M extends EthModel, V extends SearchWellknownAddrMvpView> MembersInjector<SearchWellknownAddrPresenter<M, V>> create(
      Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<EthModel> mEthModelProvider2) {
    return new SearchWellknownAddrPresenter_MembersInjector<M, V>(mCoinModelProvider, mEthModelProvider, mEthModelProvider2);
  }

  @Override
  public void injectMembers(SearchWellknownAddrPresenter<M, V> instance) {
    // Each provider's get() is called once per injectMembers call. Calling it again on the same
    // presenter replaces the references set earlier.
    EthAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    EthAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    injectMEthModel(instance, mEthModelProvider2.get());
  }

  /**
   * This writes the field directly, so mEthModel must stay non-private and visible from this
   * package. A null argument is stored unchanged.
   */
  public static <M extends EthModel, V extends SearchWellknownAddrMvpView> void injectMEthModel(
      SearchWellknownAddrPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }
}
