/*
 * Assigns the dependencies of ZeroOneFragment into its fields: a UTXO send-confirm presenter, an
 * address presenter and an EthModel. injectMembers takes one value from each provider per call and
 * writes it through static setters, which can also be called on their own. The fragment's fields
 * must stay visible to this package for these direct assignments.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.AddressMvpPresenter;
import com.brarenia.www.presenter.AddressMvpView;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZeroOneFragment_MembersInjector implements MembersInjector<ZeroOneFragment> {
  /**
   * The type arguments fix this presenter to BtcModel and UtxoSendConfirmMvpView, so the
   * fragment's field must be declared with exactly the same parameterized type.
   */
  private final Provider<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>> mSendConfirmMvpPresenterProvider;

  /**
   * The type arguments fix this presenter to CoinModel and AddressMvpView.
   */
  private final Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> mAddressMvpPresenterProvider;

  private final Provider<EthModel> mEthModelProvider;

  public ZeroOneFragment_MembersInjector(
      Provider<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>> mSendConfirmMvpPresenterProvider,
      Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> mAddressMvpPresenterProvider,
      Provider<EthModel> mEthModelProvider) {
    this.mSendConfirmMvpPresenterProvider = mSendConfirmMvpPresenterProvider;
    this.mAddressMvpPresenterProvider = mAddressMvpPresenterProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  public static MembersInjector<ZeroOneFragment> create(
      Provider<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>> mSendConfirmMvpPresenterProvider,
      Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> mAddressMvpPresenterProvider,
      Provider<EthModel> mEthModelProvider) {
    return new ZeroOneFragment_MembersInjector(
        mSendConfirmMvpPresenterProvider, mAddressMvpPresenterProvider, mEthModelProvider);
  }

  /**
   * Assigns in a fixed order: send-confirm presenter, address presenter, then EthModel. Each call
   * fetches fresh values, so injecting twice may replace shared instances, depending on provider
   * scoping.
   */
  @Override
  public void injectMembers(ZeroOneFragment instance) {
    injectMSendConfirmMvpPresenter(instance, mSendConfirmMvpPresenterProvider.get());
    injectMAddressMvpPresenter(instance, mAddressMvpPresenterProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
  }

  public static void injectMSendConfirmMvpPresenter(ZeroOneFragment instance,
      UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView> mSendConfirmMvpPresenter) {
    instance.mSendConfirmMvpPresenter = mSendConfirmMvpPresenter;
  }

  public static void injectMAddressMvpPresenter(ZeroOneFragment instance,
      AddressMvpPresenter<CoinModel, AddressMvpView> mAddressMvpPresenter) {
    instance.mAddressMvpPresenter = mAddressMvpPresenter;
  }

  public static void injectMEthModel(ZeroOneFragment instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }
}
