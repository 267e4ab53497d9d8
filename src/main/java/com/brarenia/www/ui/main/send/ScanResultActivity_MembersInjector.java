/*
 * Injects two presenters into a ScanResultActivity by writing its fields directly. The instance
 * holds one Provider per field. injectMembers asks each Provider for a value and hands it to a
 * static helper that assigns it, so the helpers can also be called alone with a ready presenter.
 * The activity fields must be reachable from this package, because the helpers set them without
 * setters.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanResultActivity_MembersInjector implements MembersInjector<ScanResultActivity> {
  /**
   * Source for the wallet balance presenter. It is typed to EthModel, so the bound presenter must
   * accept that model.
   */
  private final Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>>
      mWalletCoinBalanceMvpPresenterProvider;

  private final Provider<EosResourceMvpPresenter<XrpModel, EosResourceMvpView>>
      mEosResourcePresenterProvider;

  public ScanResultActivity_MembersInjector(
      Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>>
              mWalletCoinBalanceMvpPresenterProvider,
      Provider<EosResourceMvpPresenter<XrpModel, EosResourceMvpView>> mEosResourcePresenterProvider) {
    this.mWalletCoinBalanceMvpPresenterProvider = mWalletCoinBalanceMvpPresenterProvider;
    this.mEosResourcePresenterProvider = mEosResourcePresenterProvider;
  }

  public static MembersInjector<ScanResultActivity> create(
      Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>>
          mWalletCoinBalanceMvpPresenterProvider,
      Provider<EosResourceMvpPresenter<XrpModel, EosResourceMvpView>> mEosResourcePresenterProvider) {
    return new ScanResultActivity_MembersInjector(
        mWalletCoinBalanceMvpPresenterProvider, mEosResourcePresenterProvider);
  }

  @Override
  public void injectMembers(ScanResultActivity instance) {
    // get() is called once per injectMembers call, so whether two activities share a presenter
    // depends on how the binding is scoped, not on this class.
    injectMWalletCoinBalanceMvpPresenter(instance, mWalletCoinBalanceMvpPresenterProvider.get());
    injectMEosResourcePresenter(instance, mEosResourcePresenterProvider.get());
  }

  public static void injectMWalletCoinBalanceMvpPresenter(
      ScanResultActivity instance,
      WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>
          mWalletCoinBalanceMvpPresenter) {
    // Plain field write with no null check, so a null presenter is stored as is.
    instance.mWalletCoinBalanceMvpPresenter = mWalletCoinBalanceMvpPresenter;
  }

  public static void injectMEosResourcePresenter(
      ScanResultActivity instance,
      EosResourceMvpPresenter<XrpModel, EosResourceMvpView> mEosResourcePresenter) {
    instance.mEosResourcePresenter = mEosResourcePresenter;
  }
}
