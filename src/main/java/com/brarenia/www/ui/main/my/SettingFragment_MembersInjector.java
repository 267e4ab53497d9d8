/*
 * Fills SettingFragment's injected fields from Dagger providers. injectMembers gets the presenter
 * and then the coin model from their providers and assigns each to the fragment's package-private
 * field through the static inject methods, which can also be called alone to set one field.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingFragment_MembersInjector
    implements MembersInjector<SettingFragment> {
  /**
   * Providers are stored rather than values; each injectMembers call asks them again, so the scope
   * of each binding decides whether fragments share an instance.
   */
  private final Provider<SettingMvpPresenter<AppModel, SettingMvpView>> mSettingMvpPresenterProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public SettingFragment_MembersInjector(
      Provider<SettingMvpPresenter<AppModel, SettingMvpView>> mSettingMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.mSettingMvpPresenterProvider = mSettingMvpPresenterProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static MembersInjector<SettingFragment> create(
      Provider<SettingMvpPresenter<AppModel, SettingMvpView>> mSettingMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider) {
    // The static factory only forwards both providers to the constructor.
    return new SettingFragment_MembersInjector(mSettingMvpPresenterProvider, mCoinModelProvider);
  }

  @Override
  public void injectMembers(SettingFragment instance) {
    injectMSettingMvpPresenter(instance, mSettingMvpPresenterProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  public static void injectMSettingMvpPresenter(SettingFragment instance,
      SettingMvpPresenter<AppModel, SettingMvpView> mSettingMvpPresenter) {
    instance.mSettingMvpPresenter = mSettingMvpPresenter;
  }

  public static void injectMCoinModel(SettingFragment instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
