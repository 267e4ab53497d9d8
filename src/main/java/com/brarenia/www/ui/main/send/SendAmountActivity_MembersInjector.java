/*
 * Injects a wallet balance presenter and a UTXO send-confirm presenter into a SendAmountActivity.
 * injectMembers takes one value from each stored Provider and passes it to a static helper that
 * writes the activity field directly. The helpers can also be used alone with an existing
 * presenter.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendAmountActivity_MembersInjector implements MembersInjector<SendAmountActivity> {
  private final Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>>
      mWalletCoinBalanceMvpPresenterProvider;

  /**
   * Typed with BtcModel and UtxoSendConfirmMvpView, so only a presenter bound for that pairing
   * fits this field.
   */
  private final Provider<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>>
      mSendConfirmMvpPresenterProvider;

  public SendAmountActivity_MembersInjector(
      Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>>
              mWalletCoinBalanceMvpPresenterProvider,
      Provider<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>>
              mSendConfirmMvpPresenterProvider) {
    this.mWalletCoinBalanceMvpPresenterProvider = mWalletCoinBalanceMvpPresenterProvider;
    this.mSendConfirmMvpPresenterProvider = mSendConfirmMvpPresenterProvider;
  }

  public static MembersInjector<SendAmountActivity> create(
      Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>>
          mWalletCoinBalanceMvpPresenterProvider,
      Provider<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>>
          mSendConfirmMvpPresenterProvider) {
    // Keeps the Providers unresolved, so nothing is built until injectMembers runs.
    return new SendAmountActivity_MembersInjector(
        mWalletCoinBalanceMvpPresenterProvider, mSendConfirmMvpPresenterProvider);
  }

  @Override
  public void injectMembers(SendAmountActivity instance) {
    // The two injections are independent. Each get() may return a new or a shared presenter,
    // depending on the binding's scope.
    injectMWalletCoinBalanceMvpPresenter(instance, mWalletCoinBalanceMvpPresenterProvider.get());
    injectMSendConfirmMvpPresenter(instance, mSendConfirmMvpPresenterProvider.get());
  }

  public static void injectMWalletCoinBalanceMvpPresenter(
      SendAmountActivity instance,
      WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>
          mWalletCoinBalanceMvpPresenter) {
    instance.mWalletCoinBalanceMvpPresenter = mWalletCoinBalanceMvpPresenter;
  }

  public static void injectMSendConfirmMvpPresenter(
      SendAmountActivity instance,
      UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView> mSendConfirmMvpPresenter) {
    // Overwrites any presenter already in the field, with no null check.
    instance.mSendConfirmMvpPresenter = mSendConfirmMvpPresenter;
  }
}
