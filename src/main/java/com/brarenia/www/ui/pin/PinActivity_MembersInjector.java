/*
 * Sets PinActivity's two injected presenter fields. injectMembers takes one value from each
 * Provider, the PIN presenter first and the wallet presenter second. Each value goes through a
 * static setter that assigns the field directly, so neither field may be private. Both fields are
 * null until this runs, which is why PinActivity registers the wallet presenter only after its
 * inject call.
 */
package com.brarenia.www.ui.pin;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.presenter.WalletMvpView;
import com.brarenia.www.presenter.WalletPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinActivity_MembersInjector implements MembersInjector<PinActivity> {
  private final Provider<PinMvpPresenter<AppModel, PinMvpView>> mPinMvpMvpPresenterProvider;

  private final Provider<WalletPresenter<WalletModel, WalletMvpView>> mWalletPresenterProvider;

  public PinActivity_MembersInjector(
      Provider<PinMvpPresenter<AppModel, PinMvpView>> mPinMvpMvpPresenterProvider,
      Provider<WalletPresenter<WalletModel, WalletMvpView>> mWalletPresenterProvider) {
    this.mPinMvpMvpPresenterProvider = mPinMvpMvpPresenterProvider;
    this.mWalletPresenterProvider = mWalletPresenterProvider;
  }

  public static MembersInjector<PinActivity> create(
      Provider<PinMvpPresenter<AppModel, PinMvpView>> mPinMvpMvpPresenterProvider,
      Provider<WalletPresenter<WalletModel, WalletMvpView>> mWalletPresenterProvider) {
    return new PinActivity_MembersInjector(
        mPinMvpMvpPresenterProvider, mWalletPresenterProvider);
  }

  /**
   * Each call pulls values from the providers, so whether presenters are shared between activities
   * depends on the providers' scope.
   */
  @Override
  public void injectMembers(PinActivity instance) {
    injectMPinMvpMvpPresenter(instance, mPinMvpMvpPresenterProvider.get());
    injectMWalletPresenter(instance, mWalletPresenterProvider.get());
  }

  public static void injectMPinMvpMvpPresenter(
      PinActivity instance, PinMvpPresenter<AppModel, PinMvpView> mPinMvpMvpPresenter) {
    instance.mPinMvpMvpPresenter = mPinMvpMvpPresenter;
  }

  public static void injectMWalletPresenter(
      PinActivity instance, WalletPresenter<WalletModel, WalletMvpView> mWalletPresenter) {
    instance.mWalletPresenter = mWalletPresenter;
  }
}
