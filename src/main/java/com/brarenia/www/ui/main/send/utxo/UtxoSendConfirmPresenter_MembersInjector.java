/*
 * Sets the coin-model and ETH-model fields of an already constructed UtxoSendConfirmPresenter.
 * injectMembers takes one value from each provider per call and passes it to the static setters.
 * UtxoSendConfirmPresenter_Factory calls these same setters right after construction, so both
 * paths fill the fields the same way.
 */
package com.brarenia.www.ui.main.send.utxo;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UtxoSendConfirmPresenter_MembersInjector<
        M extends BtcModel, V extends UtxoSendConfirmMvpView>
    implements MembersInjector<UtxoSendConfirmPresenter<M, V>> {
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public UtxoSendConfirmPresenter_MembersInjector(
      Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  public static <M extends BtcModel, V extends UtxoSendConfirmMvpView>
      MembersInjector<UtxoSendConfirmPresenter<M, V>> create(
          Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider) {
    return new UtxoSendConfirmPresenter_MembersInjector<M, V>(
        mCoinModelProvider, mEthModelProvider);
  }

  @Override
  public void injectMembers(UtxoSendConfirmPresenter<M, V> instance) {
    // The coin model is set before the ETH model; the two assignments do not depend on each other.
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
  }

  public static <M extends BtcModel, V extends UtxoSendConfirmMvpView>
      void injectMCoinModel(UtxoSendConfirmPresenter<M, V> instance, CoinModel mCoinModel) {
    // Plain assignment to a package-visible field with no null check; it replaces any value set
    // earlier.
    instance.mCoinModel = mCoinModel;
  }

  public static <M extends BtcModel, V extends UtxoSendConfirmMvpView>
      void injectMEthModel(UtxoSendConfirmPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }
}
