/*
 * Fills the activity's presenter field from a Dagger Provider. injectMembers asks the provider for
 * a value on each call and assigns it straight to the package-visible field, which is why that
 * field can't be private.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsModeActivity_MembersInjector implements MembersInjector<MsModeActivity> {
  private final Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider;

  public MsModeActivity_MembersInjector(
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider) {
    this.mCoinsMvpPresenterProvider = mCoinsMvpPresenterProvider;
  }

  public static MembersInjector<MsModeActivity> create(
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider) {
    return new MsModeActivity_MembersInjector(mCoinsMvpPresenterProvider);
  }

  @Override
  public void injectMembers(MsModeActivity instance) {
    // Whether get() returns a new or a shared presenter depends on how the provider is bound.
    injectMCoinsMvpPresenter(instance, mCoinsMvpPresenterProvider.get());
  }

  public static void injectMCoinsMvpPresenter(MsModeActivity instance,
      CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter) {
    instance.mCoinsMvpPresenter = mCoinsMvpPresenter;
  }
}
