/*
 * Dagger members injector for DeFiFragment. It stores providers for the wallet presenter and
 * CoinModel, passed in through the constructor or create(), and injectMembers takes one instance
 * from each and writes it straight into the fragment's package-private fields.
 */
package com.brarenia.www.ui.wallet.defi;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.presenter.WalletMvpPresenter;
import com.brarenia.www.presenter.WalletMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeFiFragment_MembersInjector implements MembersInjector<DeFiFragment> {
  private final Provider<WalletMvpPresenter<WalletModel, WalletMvpView>>
      mWalletMvpPresenterProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public DeFiFragment_MembersInjector(
      Provider<WalletMvpPresenter<WalletModel, WalletMvpView>> mWalletMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.mWalletMvpPresenterProvider = mWalletMvpPresenterProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static MembersInjector<DeFiFragment> create(
      Provider<WalletMvpPresenter<WalletModel, WalletMvpView>> mWalletMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new DeFiFragment_MembersInjector(mWalletMvpPresenterProvider, mCoinModelProvider);
  }

  @Override
  public void injectMembers(DeFiFragment instance) {
    // The presenter is set before CoinModel. Each provider's get() runs once per injectMembers
    // call, so scoping decides whether fragments share instances.
    injectMWalletMvpPresenter(instance, mWalletMvpPresenterProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  /**
   * Public static, so a caller that already holds a presenter can set it directly without the
   * stored provider.
   */
  public static void injectMWalletMvpPresenter(DeFiFragment instance,
      WalletMvpPresenter<WalletModel, WalletMvpView> mWalletMvpPresenter) {
    instance.mWalletMvpPresenter = mWalletMvpPresenter;
  }

  /**
   * A plain assignment with no check, so a null argument is stored as null.
   */
  public static void injectMCoinModel(DeFiFragment instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
