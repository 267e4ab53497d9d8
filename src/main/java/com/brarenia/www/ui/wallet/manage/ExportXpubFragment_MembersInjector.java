/*
 * Fills the three presenter fields of an ExportXpubFragment from providers given at construction.
 * injectMembers pulls one instance from each provider, in the order coins, export-xpub, QR code,
 * and hands each to a static setter that writes the fragment field directly, so those fields must
 * be visible from this package. The static setters can also be called on their own to set a single
 * field without touching the other two.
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

public final class ExportXpubFragment_MembersInjector implements MembersInjector<ExportXpubFragment> {
  private final Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider;

  private final Provider<ExportXpubMvpPresenter<BtcModel, ExportXpubMvpView>> mExportXpubMvpPresenterProvider;

  private final Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider;

  /**
   * Keeps providers rather than instances, so each injectMembers call asks them again; whether
   * that yields a new presenter or a shared one is up to the provider.
   */
  public ExportXpubFragment_MembersInjector(
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider,
      Provider<ExportXpubMvpPresenter<BtcModel, ExportXpubMvpView>> mExportXpubMvpPresenterProvider,
      Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider) {
    this.mCoinsMvpPresenterProvider = mCoinsMvpPresenterProvider;
    this.mExportXpubMvpPresenterProvider = mExportXpubMvpPresenterProvider;
    this.mQrcodeMvpPresenterProvider = mQrcodeMvpPresenterProvider;
  }

  /**
   * Only wraps the constructor; no provider is checked here, so a null provider fails only later,
   * when injectMembers calls get on it.
   */
  public static MembersInjector<ExportXpubFragment> create(
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider,
      Provider<ExportXpubMvpPresenter<BtcModel, ExportXpubMvpView>> mExportXpubMvpPresenterProvider,
      Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider) {
    return new ExportXpubFragment_MembersInjector(mCoinsMvpPresenterProvider,
        mExportXpubMvpPresenterProvider, mQrcodeMvpPresenterProvider);
  }

  @Override
  public void injectMembers(ExportXpubFragment instance) {
    // Each get runs just before its field is written; if a provider throws, fields set by earlier
    // lines stay set and later fields stay untouched.
    injectMCoinsMvpPresenter(instance, mCoinsMvpPresenterProvider.get());
    injectMExportXpubMvpPresenter(instance, mExportXpubMvpPresenterProvider.get());
    injectMQrcodeMvpPresenter(instance, mQrcodeMvpPresenterProvider.get());
  }

  public static void injectMCoinsMvpPresenter(ExportXpubFragment instance,
      CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter) {
    // Plain assignment that overwrites any earlier presenter and accepts null.
    instance.mCoinsMvpPresenter = mCoinsMvpPresenter;
  }

  public static void injectMExportXpubMvpPresenter(ExportXpubFragment instance,
      ExportXpubMvpPresenter<BtcModel, ExportXpubMvpView> mExportXpubMvpPresenter) {
    instance.mExportXpubMvpPresenter = mExportXpubMvpPresenter;
  }

  public static void injectMQrcodeMvpPresenter(ExportXpubFragment instance,
      QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodeMvpPresenter) {
    instance.mQrcodeMvpPresenter = mQrcodeMvpPresenter;
  }
}
