/*
 * Sets DonationPresenter's CoinModel and AppModel fields. It can set both through injectMembers on
 * a presenter that has already been constructed, or one at a time through the static helpers,
 * which DonationPresenter_Factory.get also calls.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DonationPresenter_MembersInjector<M extends CoinModel, V extends DonationMvpView> implements MembersInjector<DonationPresenter<M, V>> {
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<AppModel> mAppModelProvider;

  public DonationPresenter_MembersInjector(Provider<CoinModel> mCoinModelProvider,
      Provider<AppModel> mAppModelProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mAppModelProvider = mAppModelProvider;
  }

  public static <M extends CoinModel, V extends DonationMvpView> MembersInjector<DonationPresenter<M, V>> create(
      Provider<CoinModel> mCoinModelProvider, Provider<AppModel> mAppModelProvider) {
    return new DonationPresenter_MembersInjector<M, V>(mCoinModelProvider, mAppModelProvider);
  }

  @Override
  public void injectMembers(DonationPresenter<M, V> instance) {
    // The order of the two assignments does not matter, because each writes a separate field from
    // its own provider.
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMAppModel(instance, mAppModelProvider.get());
  }

  /**
   * The helpers accept a presenter of any M and V because the fields are typed as plain CoinModel
   * and AppModel.
   */
  public static <M extends CoinModel, V extends DonationMvpView> void injectMCoinModel(
      DonationPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static <M extends CoinModel, V extends DonationMvpView> void injectMAppModel(
      DonationPresenter<M, V> instance, AppModel mAppModel) {
    instance.mAppModel = mAppModel;
  }
}
