/*
 * Fills the Ethereum, Bitcoin and coin model fields of an existing MoreDetailPresenter.
 * MoreDetailPresenter declares no injected fields of its own, so injectMembers delegates each
 * assignment to the static setters of the MsDetailPresenter injector.
 */
package com.brarenia.www.ui.multisig.moredetail;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.ui.multisig.MsDetailPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreDetailPresenter_MembersInjector<M extends MultiSigModel, V extends MoreDetailMvpView> implements MembersInjector<MoreDetailPresenter<M, V>> {
  private final Provider<EthModel> mEthModelProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public MoreDetailPresenter_MembersInjector(Provider<EthModel> mEthModelProvider,
      Provider<BtcModel> mBtcModelProvider, Provider<CoinModel> mCoinModelProvider) {
    this.mEthModelProvider = mEthModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static <M extends MultiSigModel, V extends MoreDetailMvpView> MembersInjector<MoreDetailPresenter<M, V>> create(
      Provider<EthModel> mEthModelProvider, Provider<BtcModel> mBtcModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new MoreDetailPresenter_MembersInjector<>(mEthModelProvider, mBtcModelProvider, mCoinModelProvider);
  }

  @Override
  public void injectMembers(MoreDetailPresenter<M, V> instance) {
    // Each provider is asked again on every call, so injecting an already built presenter
    // overwrites these fields. The factory performs the same three steps after construction, so
    // using both would set the fields twice.
    MsDetailPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    MsDetailPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    MsDetailPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
  }
}
