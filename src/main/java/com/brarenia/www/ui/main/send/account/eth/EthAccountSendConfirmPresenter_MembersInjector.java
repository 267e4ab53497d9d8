/*
 * Sets the coin model and Ethereum model fields of an EthAccountSendConfirmPresenter that has
 * already been built. injectMembers reads one value from each of the two stored providers. The
 * static inject methods do the assignments, and the presenter factory also calls them directly
 * after construction.
 */
package com.brarenia.www.ui.main.send.account.eth;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EthAccountSendConfirmPresenter_MembersInjector<M extends EthModel, V extends EthAccountSendConfirmMvpView>
    implements MembersInjector<EthAccountSendConfirmPresenter<M, V>> {
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public EthAccountSendConfirmPresenter_MembersInjector(Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  public static <M extends EthModel, V extends EthAccountSendConfirmMvpView> MembersInjector<EthAccountSendConfirmPresenter<M, V>> create(
      Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider) {
    return new EthAccountSendConfirmPresenter_MembersInjector<M, V>(mCoinModelProvider, mEthModelProvider);
  }

  @Override
  public void injectMembers(EthAccountSendConfirmPresenter<M, V> instance) {
    // The coin model is set before the Ethereum model, but neither assignment reads the other, so
    // the order does not change the result.
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
  }

  public static <M extends EthModel, V extends EthAccountSendConfirmMvpView> void injectMCoinModel(
      EthAccountSendConfirmPresenter<M, V> instance, CoinModel mCoinModel) {
    // Assigns directly with no null check, replacing any value already in the field.
    instance.mCoinModel = mCoinModel;
  }

  public static <M extends EthModel, V extends EthAccountSendConfirmMvpView> void injectMEthModel(
      EthAccountSendConfirmPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }
}
