/*
 * Sets the EthModel and XrpModel fields on an existing MsSendTrxPresenter from two providers. The
 * static injectors assign the fields directly, which works because those fields are
 * package-private in the same package.
 */
package com.brarenia.www.ui.multisig.trx;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsSendTrxPresenter_MembersInjector<M extends MultiSigModel, V extends MsSendTrxMvpView> implements
        MembersInjector<MsSendTrxPresenter<M, V>> {
  /**
   * Read once per injectMembers call, so each injection resolves fresh values from the providers.
   */
  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  public MsSendTrxPresenter_MembersInjector(Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider) {
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
  }

  public static <M extends MultiSigModel, V extends MsSendTrxMvpView> MembersInjector<MsSendTrxPresenter<M, V>> create(
      Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider) {
    return new MsSendTrxPresenter_MembersInjector<M, V>(mEthModelProvider, mXrpModelProvider);
  }

  /**
   * Injects EthModel first, then XrpModel; the instance must already be constructed.
   */
  @Override
  public void injectMembers(MsSendTrxPresenter<M, V> instance) {
    injectMEthModel(instance, mEthModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
  }

  /**
   * Writes the field directly and performs no null check.
   */
  public static <M extends MultiSigModel, V extends MsSendTrxMvpView> void injectMEthModel(
      MsSendTrxPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  /**
   * Writes the XrpModel field directly, the same way as the EthModel injector.
   */
  public static <M extends MultiSigModel, V extends MsSendTrxMvpView> void injectMXrpModel(
      MsSendTrxPresenter<M, V> instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }
}
