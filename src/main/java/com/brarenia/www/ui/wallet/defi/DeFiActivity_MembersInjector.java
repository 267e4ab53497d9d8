/*
 * Dagger members injector for DeFiActivity. It keeps a provider for the wallet presenter, and
 * injectMembers takes one instance from it and writes it into the activity's package-private
 * field.
 */
package com.brarenia.www.ui.wallet.defi;

import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.presenter.WalletMvpPresenter;
import com.brarenia.www.presenter.WalletMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeFiActivity_MembersInjector implements MembersInjector<DeFiActivity> {
  private final Provider<WalletMvpPresenter<WalletModel, WalletMvpView>>
      mWalletMvpPresenterProvider;

  public DeFiActivity_MembersInjector(Provider<WalletMvpPresenter<WalletModel, WalletMvpView>> mWalletMvpPresenterProvider) {
    this.mWalletMvpPresenterProvider = mWalletMvpPresenterProvider;
  }

  public static MembersInjector<DeFiActivity> create(Provider<WalletMvpPresenter<WalletModel, WalletMvpView>> mWalletMvpPresenterProvider) {
    return new DeFiActivity_MembersInjector(mWalletMvpPresenterProvider);
  }

  @Override
  public void injectMembers(DeFiActivity instance) {
    // get() is called on every injectMembers call, so whether activities share a presenter depends
    // only on how the provider is scoped.
    injectMWalletMvpPresenter(instance, mWalletMvpPresenterProvider.get());
  }

  public static void injectMWalletMvpPresenter(DeFiActivity instance,
      WalletMvpPresenter<WalletModel, WalletMvpView> mWalletMvpPresenter) {
    // A plain field write, possible only because this class and DeFiActivity share a package.
    instance.mWalletMvpPresenter = mWalletMvpPresenter;
  }
}
