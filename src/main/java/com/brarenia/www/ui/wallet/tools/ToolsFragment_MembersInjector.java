/*
 * Dagger members injector for ToolsFragment that holds one Provider per injected field.
 * injectMembers takes a value from each provider and writes it straight into the fragment's
 * fields, presenter first and coin model second. The static create and per-field inject methods
 * allow the same writes to be made without calling the constructor directly.
 */
package com.brarenia.www.ui.wallet.tools;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.presenter.WalletMvpPresenter;
import com.brarenia.www.presenter.WalletMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolsFragment_MembersInjector implements MembersInjector<ToolsFragment> {
  /**
   * Providers are stored rather than values, so every injectMembers call asks them again for what
   * to assign.
   */
  private final Provider<WalletMvpPresenter<WalletModel, WalletMvpView>> mWalletMvpPresenterProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public ToolsFragment_MembersInjector(
      Provider<WalletMvpPresenter<WalletModel, WalletMvpView>> mWalletMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.mWalletMvpPresenterProvider = mWalletMvpPresenterProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static MembersInjector<ToolsFragment> create(
      Provider<WalletMvpPresenter<WalletModel, WalletMvpView>> mWalletMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new ToolsFragment_MembersInjector(mWalletMvpPresenterProvider, mCoinModelProvider);
  }

  @Override
  public void injectMembers(ToolsFragment instance) {
    // Whether get returns a new or a shared instance depends on how the provider is bound; this
    // class keeps no copy.
    injectMWalletMvpPresenter(instance, mWalletMvpPresenterProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  public static void injectMWalletMvpPresenter(ToolsFragment instance,
      WalletMvpPresenter<WalletModel, WalletMvpView> mWalletMvpPresenter) {
    // Writing the field directly works only because it has no access modifier and this class sits
    // in the same package.
    instance.mWalletMvpPresenter = mWalletMvpPresenter;
  }

  public static void injectMCoinModel(ToolsFragment instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
