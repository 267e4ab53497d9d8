package com.brarenia.www.ui.main.receive;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.AddressMvpPresenter;
import com.brarenia.www.presenter.AddressMvpView;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpPresenter;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpView;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpPresenter;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpView;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets ReceiveFragment's presenters and models; every injectMembers call takes fresh values from the providers.
 */
public final class ReceiveFragment_MembersInjector implements MembersInjector<ReceiveFragment> {
  private final Provider<ReceiveMvpPresenter<AppModel, ReceiveMvpView>> mReceiveMvpPresenterProvider;

  private final Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider;

  private final Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>> mWalletCoinBalanceMvpPresenterProvider;

  private final Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider;

  private final Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> mAddressMvpPresentderProvider;

  private final Provider<ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView>> mExportPrivatekeyMvpPresenterProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public ReceiveFragment_MembersInjector(Provider<ReceiveMvpPresenter<AppModel, ReceiveMvpView>> mReceiveMvpPresenterProvider,
      Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider,
      Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>> mWalletCoinBalanceMvpPresenterProvider,
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider,
      Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> mAddressMvpPresentderProvider,
      Provider<ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView>> mExportPrivatekeyMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider) {
    this.mReceiveMvpPresenterProvider = mReceiveMvpPresenterProvider;
    this.mQrcodeMvpPresenterProvider = mQrcodeMvpPresenterProvider;
    this.mWalletCoinBalanceMvpPresenterProvider = mWalletCoinBalanceMvpPresenterProvider;
    this.mCoinsMvpPresenterProvider = mCoinsMvpPresenterProvider;
    this.mAddressMvpPresentderProvider = mAddressMvpPresentderProvider;
    this.mExportPrivatekeyMvpPresenterProvider = mExportPrivatekeyMvpPresenterProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  public static MembersInjector<ReceiveFragment> create(Provider<ReceiveMvpPresenter<AppModel, ReceiveMvpView>> mReceiveMvpPresenterProvider,
      Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider,
      Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>> mWalletCoinBalanceMvpPresenterProvider,
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider,
      Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> mAddressMvpPresentderProvider,
      Provider<ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView>> mExportPrivatekeyMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider) {
    return new ReceiveFragment_MembersInjector(mReceiveMvpPresenterProvider, mQrcodeMvpPresenterProvider, mWalletCoinBalanceMvpPresenterProvider, mCoinsMvpPresenterProvider, mAddressMvpPresentderProvider, mExportPrivatekeyMvpPresenterProvider, mCoinModelProvider, mEthModelProvider);
  }

  @Override
  public void injectMembers(ReceiveFragment instance) {
    injectMReceiveMvpPresenter(instance, mReceiveMvpPresenterProvider.get());
    injectMQrcodeMvpPresenter(instance, mQrcodeMvpPresenterProvider.get());
    injectMWalletCoinBalanceMvpPresenter(instance, mWalletCoinBalanceMvpPresenterProvider.get());
    injectMCoinsMvpPresenter(instance, mCoinsMvpPresenterProvider.get());
    injectMAddressMvpPresentder(instance, mAddressMvpPresentderProvider.get());
    injectMExportPrivatekeyMvpPresenter(instance, mExportPrivatekeyMvpPresenterProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
  }

  public static void injectMReceiveMvpPresenter(ReceiveFragment instance, ReceiveMvpPresenter<AppModel, ReceiveMvpView> mReceiveMvpPresenter) {
    instance.mReceiveMvpPresenter = mReceiveMvpPresenter;
  }

  public static void injectMQrcodeMvpPresenter(ReceiveFragment instance, QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodeMvpPresenter) {
    instance.mQrcodeMvpPresenter = mQrcodeMvpPresenter;
  }

  public static void injectMWalletCoinBalanceMvpPresenter(ReceiveFragment instance, WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView> mWalletCoinBalanceMvpPresenter) {
    instance.mWalletCoinBalanceMvpPresenter = mWalletCoinBalanceMvpPresenter;
  }

  public static void injectMCoinsMvpPresenter(ReceiveFragment instance, CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter) {
    instance.mCoinsMvpPresenter = mCoinsMvpPresenter;
  }

  public static void injectMAddressMvpPresentder(ReceiveFragment instance, AddressMvpPresenter<CoinModel, AddressMvpView> mAddressMvpPresentder) {
    instance.mAddressMvpPresentder = mAddressMvpPresentder;
  }

  public static void injectMExportPrivatekeyMvpPresenter(ReceiveFragment instance, ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView> mExportPrivatekeyMvpPresenter) {
    instance.mExportPrivatekeyMvpPresenter = mExportPrivatekeyMvpPresenter;
  }

  public static void injectMCoinModel(ReceiveFragment instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static void injectMEthModel(ReceiveFragment instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }
}
