/*
 * Fills the four model fields that SetInflationPresenter inherits from
 * XrpAccountSendConfirmPresenter on an already built presenter. It delegates each field to
 * XrpAccountSendConfirmPresenter_MembersInjector and takes the BTC, ETH, XRP and coin models from
 * their providers when injectMembers() runs. This matches the field step of
 * SetInflationPresenter_Factory.get() but does not construct anything.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetInflationPresenter_MembersInjector<M extends XrpModel, V extends SetInflationMvpView> implements MembersInjector<SetInflationPresenter<M, V>> {
  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public SetInflationPresenter_MembersInjector(Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static <M extends XrpModel, V extends SetInflationMvpView> MembersInjector<SetInflationPresenter<M, V>> create(
      Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider, Provider<CoinModel> mCoinModelProvider) {
    return new SetInflationPresenter_MembersInjector<M, V>(mBtcModelProvider, mEthModelProvider, mXrpModelProvider, mCoinModelProvider);
  }

  @Override
  public void injectMembers(SetInflationPresenter<M, V> instance) {
    // Each call takes a value from every provider again, so injecting the same presenter twice may
    // replace its models.
    XrpAccountSendConfirmPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
  }
}
