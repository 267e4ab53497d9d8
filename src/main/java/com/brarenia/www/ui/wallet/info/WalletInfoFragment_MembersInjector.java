/*
 * Sets WalletInfoFragment's two presenter fields from Dagger providers. injectMembers takes one
 * instance from each provider and assigns it directly, so both fields must be visible to this
 * class. The static inject methods let each field be set on its own.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.presenter.BalanceMvpPresenter;
import com.brarenia.www.presenter.BalanceMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WalletInfoFragment_MembersInjector implements MembersInjector<WalletInfoFragment> {
  private final Provider<WalletInfoMvpPresenter<EthModel, WalletInfoMvpView>> mWalletInfoMvpPresenterProvider;

  private final Provider<BalanceMvpPresenter<WalletModel, BalanceMvpView>> mBalanceMvpPresenterProvider;

  public WalletInfoFragment_MembersInjector(
      Provider<WalletInfoMvpPresenter<EthModel, WalletInfoMvpView>> mWalletInfoMvpPresenterProvider,
      Provider<BalanceMvpPresenter<WalletModel, BalanceMvpView>> mBalanceMvpPresenterProvider) {
    this.mWalletInfoMvpPresenterProvider = mWalletInfoMvpPresenterProvider;
    this.mBalanceMvpPresenterProvider = mBalanceMvpPresenterProvider;
  }

  public static MembersInjector<WalletInfoFragment> create(
      Provider<WalletInfoMvpPresenter<EthModel, WalletInfoMvpView>> mWalletInfoMvpPresenterProvider,
      Provider<BalanceMvpPresenter<WalletModel, BalanceMvpView>> mBalanceMvpPresenterProvider) {
    return new WalletInfoFragment_MembersInjector(mWalletInfoMvpPresenterProvider, mBalanceMvpPresenterProvider);
  }

  @Override
  public void injectMembers(WalletInfoFragment instance) {
    // Whether get returns a new presenter or a shared one depends on how each provider is scoped.
    injectMWalletInfoMvpPresenter(instance, mWalletInfoMvpPresenterProvider.get());
    injectMBalanceMvpPresenter(instance, mBalanceMvpPresenterProvider.get());
  }

  public static void injectMWalletInfoMvpPresenter(WalletInfoFragment instance,
      WalletInfoMvpPresenter<EthModel, WalletInfoMvpView> mWalletInfoMvpPresenter) {
    instance.mWalletInfoMvpPresenter = mWalletInfoMvpPresenter;
  }

  public static void injectMBalanceMvpPresenter(WalletInfoFragment instance,
      BalanceMvpPresenter<WalletModel, BalanceMvpView> mBalanceMvpPresenter) {
    instance.mBalanceMvpPresenter = mBalanceMvpPresenter;
  }
}
