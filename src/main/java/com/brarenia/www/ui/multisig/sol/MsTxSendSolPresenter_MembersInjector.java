/*
 * Dagger members injector that sets the presenter's two package-visible model fields from
 * providers. injectMembers reads each provider once per call, and the static inject methods let
 * the factory set each field directly.
 */
package com.brarenia.www.ui.multisig.sol;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsTxSendSolPresenter_MembersInjector<M extends MultiSigModel, V extends MsTxSendSolMvpView> implements MembersInjector<MsTxSendSolPresenter<M, V>> {
  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public MsTxSendSolPresenter_MembersInjector(Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static <M extends MultiSigModel, V extends MsTxSendSolMvpView> MembersInjector<MsTxSendSolPresenter<M, V>> create(
      Provider<XrpModel> mXrpModelProvider, Provider<CoinModel> mCoinModelProvider) {
    return new MsTxSendSolPresenter_MembersInjector<M, V>(mXrpModelProvider, mCoinModelProvider);
  }

  @Override
  public void injectMembers(MsTxSendSolPresenter<M, V> instance) {
    injectMXrpModel(instance, mXrpModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  public static <M extends MultiSigModel, V extends MsTxSendSolMvpView> void injectMXrpModel(
      MsTxSendSolPresenter<M, V> instance, XrpModel mXrpModel) {
    // Writes the field directly, which works only because the field is non-private and in the same
    // package.
    instance.mXrpModel = mXrpModel;
  }

  public static <M extends MultiSigModel, V extends MsTxSendSolMvpView> void injectMCoinModel(
      MsTxSendSolPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
