/*
 * Fills an OfflineSignActivity with two presenters from Dagger providers: one for coin lists and
 * one for offline signing. create only wraps the providers. injectMembers asks each provider once
 * per call and passes the value to the matching static setter, which assigns the activity's field
 * directly. Because the setters are public and static, a component or test can set either
 * presenter without going through a provider.
 */
package com.brarenia.www.ui.main.send.offline;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineSignActivity_MembersInjector implements
    MembersInjector<OfflineSignActivity> {
  private final Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider;

  /**
   * Fixed to a BtcModel-based signing presenter paired with OfflineSignMvpView, matching the
   * bounds declared by OfflineSignMvpPresenter.
   */
  private final Provider<OfflineSignMvpPresenter<BtcModel, OfflineSignMvpView>> mOfflineSignPresenterProvider;

  public OfflineSignActivity_MembersInjector(
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider,
      Provider<OfflineSignMvpPresenter<BtcModel, OfflineSignMvpView>> mOfflineSignPresenterProvider) {
    this.mCoinsMvpPresenterProvider = mCoinsMvpPresenterProvider;
    this.mOfflineSignPresenterProvider = mOfflineSignPresenterProvider;
  }

  public static MembersInjector<OfflineSignActivity> create(
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider,
      Provider<OfflineSignMvpPresenter<BtcModel, OfflineSignMvpView>> mOfflineSignPresenterProvider) {
    return new OfflineSignActivity_MembersInjector(mCoinsMvpPresenterProvider, mOfflineSignPresenterProvider);
  }

  @Override
  public void injectMembers(OfflineSignActivity instance) {
    // Both fields are assigned before injectMembers returns. The coins presenter is set first, but
    // neither setter reads the other field.
    injectMCoinsMvpPresenter(instance, mCoinsMvpPresenterProvider.get());
    injectMOfflineSignPresenter(instance, mOfflineSignPresenterProvider.get());
  }

  public static void injectMCoinsMvpPresenter(OfflineSignActivity instance,
      CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter) {
    instance.mCoinsMvpPresenter = mCoinsMvpPresenter;
  }

  public static void injectMOfflineSignPresenter(OfflineSignActivity instance,
      OfflineSignMvpPresenter<BtcModel, OfflineSignMvpView> mOfflineSignPresenter) {
    instance.mOfflineSignPresenter = mOfflineSignPresenter;
  }
}
