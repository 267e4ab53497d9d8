/*
 * Dagger members injector for DeFiPreFragment. It stores providers for AppModel and the wallet
 * presenter, and injectMembers takes one instance from each and writes it straight into the
 * fragment's package-private fields.
 */
package com.brarenia.www.ui.wallet.defi;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.presenter.WalletMvpPresenter;
import com.brarenia.www.presenter.WalletMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeFiPreFragment_MembersInjector implements MembersInjector<DeFiPreFragment> {
  private final Provider<AppModel> mAppModelProvider;

  private final Provider<WalletMvpPresenter<WalletModel, WalletMvpView>>
      mWalletMvpPresenterProvider;

  public DeFiPreFragment_MembersInjector(
      Provider<AppModel> mAppModelProvider,
      Provider<WalletMvpPresenter<WalletModel, WalletMvpView>> mWalletMvpPresenterProvider) {
    this.mAppModelProvider = mAppModelProvider;
    this.mWalletMvpPresenterProvider = mWalletMvpPresenterProvider;
  }

  public static MembersInjector<DeFiPreFragment> create(
      Provider<AppModel> mAppModelProvider,
      Provider<WalletMvpPresenter<WalletModel, WalletMvpView>> mWalletMvpPresenterProvider) {
    return new DeFiPreFragment_MembersInjector(mAppModelProvider, mWalletMvpPresenterProvider);
  }

  @Override
  public void injectMembers(DeFiPreFragment instance) {
    // AppModel is set before the presenter; each provider's get() runs once per injectMembers
    // call, so scoping decides whether instances are shared.
    injectMAppModel(instance, mAppModelProvider.get());
    injectMWalletMvpPresenter(instance, mWalletMvpPresenterProvider.get());
  }

  /**
   * Public static, so a caller can set the field directly without the stored provider. The
   * assignment has no check, so null is stored as given.
   */
  public static void injectMAppModel(DeFiPreFragment instance, AppModel mAppModel) {
    instance.mAppModel = mAppModel;
  }

  public static void injectMWalletMvpPresenter(DeFiPreFragment instance,
      WalletMvpPresenter<WalletModel, WalletMvpView> mWalletMvpPresenter) {
    // Works only because this class and the fragment share a package and the field is
    // package-private.
    instance.mWalletMvpPresenter = mWalletMvpPresenter;
  }
}
