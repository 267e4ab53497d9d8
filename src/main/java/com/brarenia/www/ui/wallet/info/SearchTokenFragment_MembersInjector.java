/*
 * Sets three dependencies on a SearchTokenFragment from providers: the search-token presenter, the
 * coin-wallet check presenter and a CoinModel. injectMembers asks each provider for one value per
 * call and hands it to a static setter. The static setters can also be called alone to set a
 * single field. Because the fields are assigned directly, they must stay visible within this
 * package.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.CheckCoinWalletMvpPresenter;
import com.brarenia.www.presenter.CheckCoinWalletMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchTokenFragment_MembersInjector implements MembersInjector<SearchTokenFragment> {
  private final Provider<SearchTokenMvpPresenter<EthModel, SearchTokenMvpView>>
      mSearchTokenMvpPresenterProvider;

  private final Provider<CheckCoinWalletMvpPresenter<CoinModel, CheckCoinWalletMvpView>>
      mCheckCoinWalletMvpPresenterProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public SearchTokenFragment_MembersInjector(
      Provider<SearchTokenMvpPresenter<EthModel, SearchTokenMvpView>> mSearchTokenMvpPresenterProvider,
      Provider<CheckCoinWalletMvpPresenter<CoinModel, CheckCoinWalletMvpView>> mCheckCoinWalletMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.mSearchTokenMvpPresenterProvider = mSearchTokenMvpPresenterProvider;
    this.mCheckCoinWalletMvpPresenterProvider = mCheckCoinWalletMvpPresenterProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  /**
   * Only wraps the three providers; nothing is fetched from them until injectMembers runs.
   */
  public static MembersInjector<SearchTokenFragment> create(
      Provider<SearchTokenMvpPresenter<EthModel, SearchTokenMvpView>> mSearchTokenMvpPresenterProvider,
      Provider<CheckCoinWalletMvpPresenter<CoinModel, CheckCoinWalletMvpView>> mCheckCoinWalletMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new SearchTokenFragment_MembersInjector(
        mSearchTokenMvpPresenterProvider,
        mCheckCoinWalletMvpPresenterProvider,
        mCoinModelProvider);
  }

  @Override
  public void injectMembers(SearchTokenFragment instance) {
    // The order is presenter, check presenter, then CoinModel. Each get() happens here, so a
    // provider that builds new objects yields fresh ones for every injected fragment.
    injectMSearchTokenMvpPresenter(instance, mSearchTokenMvpPresenterProvider.get());
    injectMCheckCoinWalletMvpPresenter(instance, mCheckCoinWalletMvpPresenterProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  /**
   * Assigns the value as given, including null, with no check.
   */
  public static void injectMSearchTokenMvpPresenter(
      SearchTokenFragment instance,
      SearchTokenMvpPresenter<EthModel, SearchTokenMvpView> mSearchTokenMvpPresenter) {
    instance.mSearchTokenMvpPresenter = mSearchTokenMvpPresenter;
  }

  public static void injectMCheckCoinWalletMvpPresenter(
      SearchTokenFragment instance,
      CheckCoinWalletMvpPresenter<CoinModel, CheckCoinWalletMvpView> mCheckCoinWalletMvpPresenter) {
    instance.mCheckCoinWalletMvpPresenter = mCheckCoinWalletMvpPresenter;
  }

  public static void injectMCoinModel(SearchTokenFragment instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
