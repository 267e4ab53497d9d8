/*
 * Dagger members injector that assigns the presenter field of MsSelectCoinNetworkActivity. It
 * holds a provider and asks it for a presenter on each injectMembers call. The static inject
 * method sets the field directly and can be used without an injector instance.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsSelectCoinNetworkActivity_MembersInjector implements MembersInjector<MsSelectCoinNetworkActivity> {
  private final Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider;

  public MsSelectCoinNetworkActivity_MembersInjector(
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider) {
    this.mCoinsMvpPresenterProvider = mCoinsMvpPresenterProvider;
  }

  public static MembersInjector<MsSelectCoinNetworkActivity> create(
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider) {
    return new MsSelectCoinNetworkActivity_MembersInjector(mCoinsMvpPresenterProvider);
  }

  @Override
  public void injectMembers(MsSelectCoinNetworkActivity instance) {
    // Fetches a presenter from the provider at injection time, not when the injector is
    // constructed.
    injectMCoinsMvpPresenter(instance, mCoinsMvpPresenterProvider.get());
  }

  public static void injectMCoinsMvpPresenter(MsSelectCoinNetworkActivity instance,
      CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter) {
    instance.mCoinsMvpPresenter = mCoinsMvpPresenter;
  }
}
