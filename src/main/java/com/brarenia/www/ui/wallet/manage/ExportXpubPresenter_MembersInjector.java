/*
 * Sets the CoinModel field of an ExportXpubPresenter, either from the provider kept at
 * construction through injectMembers or directly through the static injectMCoinModel, which the
 * presenter factory calls after building each instance.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExportXpubPresenter_MembersInjector<M extends BtcModel, V extends ExportXpubMvpView> implements MembersInjector<ExportXpubPresenter<M, V>> {
  private final Provider<CoinModel> mCoinModelProvider;

  public ExportXpubPresenter_MembersInjector(Provider<CoinModel> mCoinModelProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static <M extends BtcModel, V extends ExportXpubMvpView> MembersInjector<ExportXpubPresenter<M, V>> create(Provider<CoinModel> mCoinModelProvider) {
    return new ExportXpubPresenter_MembersInjector<M, V>(mCoinModelProvider);
  }

  @Override
  public void injectMembers(ExportXpubPresenter<M, V> instance) {
    // Asks the provider on every call, so injecting the same presenter twice may replace its field
    // with a different CoinModel.
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  public static <M extends BtcModel, V extends ExportXpubMvpView> void injectMCoinModel(
      ExportXpubPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
