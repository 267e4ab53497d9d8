/*
 * Dagger members injector for WalletManagerFragment: injectMembers takes one presenter from its
 * provider and writes it into the package-visible mWalletMvpPresenter field, which getMvpPresenter
 * then returns.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.presenter.WalletMvpPresenter;
import com.brarenia.www.presenter.WalletMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletManagerFragment_MembersInjector implements MembersInjector<WalletManagerFragment> {
  private final Provider<WalletMvpPresenter<WalletModel, WalletMvpView>> mWalletMvpPresenterProvider;

  public WalletManagerFragment_MembersInjector(
      Provider<WalletMvpPresenter<WalletModel, WalletMvpView>> mWalletMvpPresenterProvider) {
    this.mWalletMvpPresenterProvider = mWalletMvpPresenterProvider;
  }

  public static MembersInjector<WalletManagerFragment> create(
      Provider<WalletMvpPresenter<WalletModel, WalletMvpView>> mWalletMvpPresenterProvider) {
    return new WalletManagerFragment_MembersInjector(mWalletMvpPresenterProvider);
  }

  @Override
  public void injectMembers(WalletManagerFragment instance) {
    // Calls the provider on every injection, so a fragment injected again receives whatever
    // instance the provider returns then, possibly a new presenter.
    injectMWalletMvpPresenter(instance, mWalletMvpPresenterProvider.get());
  }

  public static void injectMWalletMvpPresenter(WalletManagerFragment instance,
      WalletMvpPresenter<WalletModel, WalletMvpView> mWalletMvpPresenter) {
    instance.mWalletMvpPresenter = mWalletMvpPresenter;
  }
}
