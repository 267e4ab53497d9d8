/*
 * Implements Dagger's MembersInjector for ExportPrivatekeyFragment and fills six of its
 * package-visible fields. Three are presenters (coin list, private key export, QR code) and three
 * are models (coin, Ethereum, XRP). injectMembers draws one value from each provider and passes it
 * to the matching static helper, which assigns the field directly; the helpers can also be called
 * on their own. The presenter fields are typed with their exact model and view parameters, so each
 * binding must supply those generic types.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExportPrivatekeyFragment_MembersInjector implements MembersInjector<ExportPrivatekeyFragment> {
  private final Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider;

  private final Provider<ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView>> mExportPrivatekeyMvpPresenterProvider;

  private final Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public ExportPrivatekeyFragment_MembersInjector(
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider,
      Provider<ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView>> mExportPrivatekeyMvpPresenterProvider,
      Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider) {
    this.mCoinsMvpPresenterProvider = mCoinsMvpPresenterProvider;
    this.mExportPrivatekeyMvpPresenterProvider = mExportPrivatekeyMvpPresenterProvider;
    this.mQrcodeMvpPresenterProvider = mQrcodeMvpPresenterProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
  }

  /**
   * Static form of the constructor, taking the same six providers in the same order.
   */
  public static MembersInjector<ExportPrivatekeyFragment> create(
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider,
      Provider<ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView>> mExportPrivatekeyMvpPresenterProvider,
      Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider) {
    return new ExportPrivatekeyFragment_MembersInjector(mCoinsMvpPresenterProvider, mExportPrivatekeyMvpPresenterProvider, mQrcodeMvpPresenterProvider, mCoinModelProvider, mEthModelProvider, mXrpModelProvider);
  }

  /**
   * Expects a fragment that already exists. Every call draws from all six providers, so whether
   * these fields share objects with other screens depends on the providers' scope.
   */
  @Override
  public void injectMembers(ExportPrivatekeyFragment instance) {
    // Presenters are set before models, but no helper reads another field, so the order has no
    // effect here.
    injectMCoinsMvpPresenter(instance, mCoinsMvpPresenterProvider.get());
    injectMExportPrivatekeyMvpPresenter(instance, mExportPrivatekeyMvpPresenterProvider.get());
    injectMQrcodeMvpPresenter(instance, mQrcodeMvpPresenterProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
  }

  /**
   * Like the other helpers, this assigns without a null check and overwrites any earlier value.
   */
  public static void injectMCoinsMvpPresenter(ExportPrivatekeyFragment instance,
      CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter) {
    instance.mCoinsMvpPresenter = mCoinsMvpPresenter;
  }

  public static void injectMExportPrivatekeyMvpPresenter(ExportPrivatekeyFragment instance,
      ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView> mExportPrivatekeyMvpPresenter) {
    instance.mExportPrivatekeyMvpPresenter = mExportPrivatekeyMvpPresenter;
  }

  public static void injectMQrcodeMvpPresenter(ExportPrivatekeyFragment instance,
      QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodeMvpPresenter) {
    instance.mQrcodeMvpPresenter = mQrcodeMvpPresenter;
  }

  public static void injectMCoinModel(ExportPrivatekeyFragment instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static void injectMEthModel(ExportPrivatekeyFragment instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  public static void injectMXrpModel(ExportPrivatekeyFragment instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }
}
