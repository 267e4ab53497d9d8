/*
 * Sets the two field-injected models, EthModel and CoinModel, on an existing MsSendEthPresenter.
 * injectMembers pulls a value from each provider, while the static inject methods write the
 * package-private fields directly, which is why they sit in the same package and why the factory
 * can call them.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsSendEthPresenter_MembersInjector<M extends MultiSigModel, V extends MsSendEthMvpView>
    implements MembersInjector<MsSendEthPresenter<M, V>> {
  private final Provider<EthModel> mEthModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public MsSendEthPresenter_MembersInjector(
      Provider<EthModel> mEthModelProvider, Provider<CoinModel> mCoinModelProvider) {
    this.mEthModelProvider = mEthModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static <M extends MultiSigModel, V extends MsSendEthMvpView>
      MembersInjector<MsSendEthPresenter<M, V>> create(
          Provider<EthModel> mEthModelProvider, Provider<CoinModel> mCoinModelProvider) {
    return new MsSendEthPresenter_MembersInjector<M, V>(mEthModelProvider, mCoinModelProvider);
  }

  /**
   * Each call fetches new values from both providers and overwrites any models set earlier.
   */
  @Override
  public void injectMembers(MsSendEthPresenter<M, V> instance) {
    injectMEthModel(instance, mEthModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  public static <M extends MultiSigModel, V extends MsSendEthMvpView> void injectMEthModel(
      MsSendEthPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  public static <M extends MultiSigModel, V extends MsSendEthMvpView> void injectMCoinModel(
      MsSendEthPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
