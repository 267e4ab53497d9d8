/*
 * Fills the five model fields of an existing MsSendUtxoPresenter, for objects created outside
 * MsSendUtxoPresenter_Factory. injectMembers pulls one value from each provider and applies them
 * in the same order the factory uses. The CoinModel and EthModel setters from
 * UtxoSendConfirmPresenter_MembersInjector run first, then this class's static setters for the
 * multisig, coin and XRP models. The static setters assign fields directly, so those fields must
 * stay visible within this package, and MsSendUtxoPresenter_Factory calls them too.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsSendUtxoPresenter_MembersInjector<M extends BtcModel, V extends MsSendUtxoMvpView>
    implements MembersInjector<MsSendUtxoPresenter<M, V>> {
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<MultiSigModel> mMultiSigModelProvider;

  /**
   * Separate from mCoinModelProvider: that one feeds the UtxoSendConfirmPresenter setter, and this
   * one feeds the presenter's own mCoinModel field.
   */
  private final Provider<CoinModel> mCoinModelProvider2;

  private final Provider<XrpModel> mXrpModelProvider;

  public MsSendUtxoPresenter_MembersInjector(Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider, Provider<MultiSigModel> mMultiSigModelProvider,
      Provider<CoinModel> mCoinModelProvider2, Provider<XrpModel> mXrpModelProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mMultiSigModelProvider = mMultiSigModelProvider;
    this.mCoinModelProvider2 = mCoinModelProvider2;
    this.mXrpModelProvider = mXrpModelProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, with M and V taken from the call
   * site.
   */
  public static <M extends BtcModel, V extends MsSendUtxoMvpView> MembersInjector<MsSendUtxoPresenter<M, V>> create(
      Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<MultiSigModel> mMultiSigModelProvider, Provider<CoinModel> mCoinModelProvider2,
      Provider<XrpModel> mXrpModelProvider) {
    return new MsSendUtxoPresenter_MembersInjector<M, V>(mCoinModelProvider, mEthModelProvider, mMultiSigModelProvider, mCoinModelProvider2, mXrpModelProvider);
  }

  @Override
  public void injectMembers(MsSendUtxoPresenter<M, V> instance) {
    UtxoSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    UtxoSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    injectMMultiSigModel(instance, mMultiSigModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider2.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
  }

  /**
   * Plain field write with no null check, so passing null leaves the field null.
   */
  public static <M extends BtcModel, V extends MsSendUtxoMvpView> void injectMMultiSigModel(
      MsSendUtxoPresenter<M, V> instance, MultiSigModel mMultiSigModel) {
    instance.mMultiSigModel = mMultiSigModel;
  }

  public static <M extends BtcModel, V extends MsSendUtxoMvpView> void injectMCoinModel(
      MsSendUtxoPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static <M extends BtcModel, V extends MsSendUtxoMvpView> void injectMXrpModel(
      MsSendUtxoPresenter<M, V> instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }
}
