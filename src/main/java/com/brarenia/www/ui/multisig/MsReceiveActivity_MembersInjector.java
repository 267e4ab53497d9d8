/*
 * Fills the three @Inject fields of MsReceiveActivity for Dagger. Each provider is stored when the
 * injector is built. Each injectMembers call then asks every provider for an instance and writes
 * it straight into the matching field, in the order receive presenter, QR presenter, coin model.
 * The fields are assigned directly, so they cannot be private, and the QR presenter field stays
 * null until injectMembers has run.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.ui.main.receive.ReceiveMvpPresenter;
import com.brarenia.www.ui.main.receive.ReceiveMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsReceiveActivity_MembersInjector implements MembersInjector<MsReceiveActivity> {
  private final Provider<ReceiveMvpPresenter<AppModel, ReceiveMvpView>> mReceiveMvpPresenterProvider;

  private final Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public MsReceiveActivity_MembersInjector(
      Provider<ReceiveMvpPresenter<AppModel, ReceiveMvpView>> mReceiveMvpPresenterProvider,
      Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.mReceiveMvpPresenterProvider = mReceiveMvpPresenterProvider;
    this.mQrcodeMvpPresenterProvider = mQrcodeMvpPresenterProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  /**
   * Static factory that does the same as the constructor; it takes providers rather than
   * instances, so nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<MsReceiveActivity> create(
      Provider<ReceiveMvpPresenter<AppModel, ReceiveMvpView>> mReceiveMvpPresenterProvider,
      Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new MsReceiveActivity_MembersInjector(mReceiveMvpPresenterProvider, mQrcodeMvpPresenterProvider, mCoinModelProvider);
  }

  @Override
  public void injectMembers(MsReceiveActivity instance) {
    injectMReceiveMvpPresenter(instance, mReceiveMvpPresenterProvider.get());
    injectMQrcodeMvpPresenter(instance, mQrcodeMvpPresenterProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  /**
   * These static setters do the same assignment with an instance that was already obtained,
   * without going through the providers.
   */
  public static void injectMReceiveMvpPresenter(MsReceiveActivity instance,
      ReceiveMvpPresenter<AppModel, ReceiveMvpView> mReceiveMvpPresenter) {
    instance.mReceiveMvpPresenter = mReceiveMvpPresenter;
  }

  public static void injectMQrcodeMvpPresenter(MsReceiveActivity instance,
      QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodeMvpPresenter) {
    instance.mQrcodeMvpPresenter = mQrcodeMvpPresenter;
  }

  public static void injectMCoinModel(MsReceiveActivity instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
