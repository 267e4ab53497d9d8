/*
 * Dagger members injector that fills the presenter's mCoinModel field from a provider, either for
 * an existing instance or through the static helper the factory calls.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExportPrivatekeyPresenter_MembersInjector<
        M extends BtcModel, V extends ExportPrivatekeyMvpView>
    implements MembersInjector<ExportPrivatekeyPresenter<M, V>> {
  private final Provider<CoinModel> mCoinModelProvider;

  public ExportPrivatekeyPresenter_MembersInjector(Provider<CoinModel> mCoinModelProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static <M extends BtcModel, V extends ExportPrivatekeyMvpView>
      MembersInjector<ExportPrivatekeyPresenter<M, V>> create(
          Provider<CoinModel> mCoinModelProvider) {
    return new ExportPrivatekeyPresenter_MembersInjector<M, V>(mCoinModelProvider);
  }

  @Override
  public void injectMembers(ExportPrivatekeyPresenter<M, V> instance) {
    // Fetches a value from the provider on each call.
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  public static <M extends BtcModel, V extends ExportPrivatekeyMvpView>
      void injectMCoinModel(
          ExportPrivatekeyPresenter<M, V> instance, CoinModel mCoinModel) {
    // Writes the package-private field directly, which only works from the presenter's own
    // package.
    instance.mCoinModel = mCoinModel;
  }
}
