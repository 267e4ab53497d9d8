/*
 * Dagger member injector for ConfigWatchWalletFragment. It holds one provider for each of the
 * three presenters. injectMembers takes a value from each provider and passes it to a static
 * setter that assigns the matching fragment field. create and the constructor only store the
 * providers, and no presenter is fetched until injection runs. The static setters assign fields
 * directly, so those fields must stay non-private and in the same package.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigWatchWalletFragment_MembersInjector
    implements MembersInjector<ConfigWatchWalletFragment> {
  private final Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider;

  private final Provider<ConfigWatchWalletPresenter<BtcModel, ConfigWatchWalletMvpView>> mConfigWatchWalletPresenterProvider;

  private final Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider;

  public ConfigWatchWalletFragment_MembersInjector(
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider,
      Provider<ConfigWatchWalletPresenter<BtcModel, ConfigWatchWalletMvpView>> mConfigWatchWalletPresenterProvider,
      Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider) {
    this.mCoinsMvpPresenterProvider = mCoinsMvpPresenterProvider;
    this.mConfigWatchWalletPresenterProvider = mConfigWatchWalletPresenterProvider;
    this.mQrcodeMvpPresenterProvider = mQrcodeMvpPresenterProvider;
  }

  public static MembersInjector<ConfigWatchWalletFragment> create(
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider,
      Provider<ConfigWatchWalletPresenter<BtcModel, ConfigWatchWalletMvpView>> mConfigWatchWalletPresenterProvider,
      Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider) {
    return new ConfigWatchWalletFragment_MembersInjector(mCoinsMvpPresenterProvider, mConfigWatchWalletPresenterProvider, mQrcodeMvpPresenterProvider);
  }

  @Override
  public void injectMembers(ConfigWatchWalletFragment instance) {
    // Each injection calls get() once per provider, so the fragment receives whatever instance
    // each binding supplies at that moment. The fields are set in this order: the coins presenter,
    // the config presenter, then the QR presenter.
    injectMCoinsMvpPresenter(instance, mCoinsMvpPresenterProvider.get());
    injectMConfigWatchWalletPresenter(instance, mConfigWatchWalletPresenterProvider.get());
    injectMQrcodeMvpPresenter(instance, mQrcodeMvpPresenterProvider.get());
  }

  public static void injectMCoinsMvpPresenter(ConfigWatchWalletFragment instance,
      CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter) {
    // Direct assignment; this method can also be called on its own to set just this field.
    instance.mCoinsMvpPresenter = mCoinsMvpPresenter;
  }

  public static void injectMConfigWatchWalletPresenter(ConfigWatchWalletFragment instance,
      ConfigWatchWalletPresenter<BtcModel, ConfigWatchWalletMvpView> mConfigWatchWalletPresenter) {
    instance.mConfigWatchWalletPresenter = mConfigWatchWalletPresenter;
  }

  public static void injectMQrcodeMvpPresenter(ConfigWatchWalletFragment instance,
      QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodeMvpPresenter) {
    instance.mQrcodeMvpPresenter = mQrcodeMvpPresenter;
  }
}
