package com.brarenia.www.ui.wallet.manage.address;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletAddressFragment_MembersInjector implements MembersInjector<WalletAddressFragment> {
  private final Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider;

  public WalletAddressFragment_MembersInjector(
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider) {
    this.mCoinsMvpPresenterProvider = mCoinsMvpPresenterProvider;
  }

  public static MembersInjector<WalletAddressFragment> create(
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider) {
    return new WalletAddressFragment_MembersInjector(mCoinsMvpPresenterProvider);
  }

  @Override
  public void injectMembers(WalletAddressFragment instance) {
    injectMCoinsMvpPresenter(instance, mCoinsMvpPresenterProvider.get());
  }

  public static void injectMCoinsMvpPresenter(WalletAddressFragment instance, CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter) {
    instance.mCoinsMvpPresenter = mCoinsMvpPresenter;
  }
}
