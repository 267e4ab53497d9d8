/*
 * Fills the three model fields of an existing deploy presenter. injectMembers reads each provider
 * once and delegates to static setters, which the factory also calls directly after constructing a
 * presenter.
 */
package com.brarenia.www.ui.multisig.sol;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsDeploySolPresenter_MembersInjector<M extends XrpModel, V extends MsDeploySolMvpView> implements MembersInjector<MsDeploySolPresenter<M, V>> {
  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<MultiSigModel> mMulitiSigModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public MsDeploySolPresenter_MembersInjector(Provider<XrpModel> mXrpModelProvider,
      Provider<MultiSigModel> mMulitiSigModelProvider, Provider<CoinModel> mCoinModelProvider) {
    this.mXrpModelProvider = mXrpModelProvider;
    this.mMulitiSigModelProvider = mMulitiSigModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static <M extends XrpModel, V extends MsDeploySolMvpView> MembersInjector<MsDeploySolPresenter<M, V>> create(
      Provider<XrpModel> mXrpModelProvider, Provider<MultiSigModel> mMulitiSigModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new MsDeploySolPresenter_MembersInjector<M, V>(mXrpModelProvider, mMulitiSigModelProvider, mCoinModelProvider);
  }

  @Override
  public void injectMembers(MsDeploySolPresenter<M, V> instance) {
    injectMXrpModel(instance, mXrpModelProvider.get());
    injectMMulitiSigModel(instance, mMulitiSigModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  /**
   * Writes the field directly, which works because the setter lives in the same package as the
   * presenter's package-private fields.
   */
  public static <M extends XrpModel, V extends MsDeploySolMvpView> void injectMXrpModel(
      MsDeploySolPresenter<M, V> instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }

  public static <M extends XrpModel, V extends MsDeploySolMvpView> void injectMMulitiSigModel(
      MsDeploySolPresenter<M, V> instance, MultiSigModel mMulitiSigModel) {
    instance.mMulitiSigModel = mMulitiSigModel;
  }

  public static <M extends XrpModel, V extends MsDeploySolMvpView> void injectMCoinModel(
      MsDeploySolPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
