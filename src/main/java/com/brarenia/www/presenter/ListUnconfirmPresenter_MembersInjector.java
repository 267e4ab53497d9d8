/*
 * Dagger members injector that writes the field-injected models into an existing
 * ListUnconfirmPresenter. injectMembers resolves four providers and assigns them in order: the
 * base-level EthModel through BaseParseTxPresenter_MembersInjector, then this class's EthModel,
 * multisig model and XRP model. The static inject methods are also called by the factory after
 * construction.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.BaseParseTxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListUnconfirmPresenter_MembersInjector<M extends BtcModel, V extends ListUnconfirmMvpView>
    implements MembersInjector<ListUnconfirmPresenter<M, V>> {
  /**
   * This provider targets the base-level EthModel field, and mEthModelProvider targets the
   * subclass field of the same type.
   */
  private final Provider<EthModel> baseEthModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<MultiSigModel> mMultiSigModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  public ListUnconfirmPresenter_MembersInjector(
      Provider<EthModel> baseEthModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<MultiSigModel> mMultiSigModelProvider,
      Provider<XrpModel> mXrpModelProvider) {
    this.baseEthModelProvider = baseEthModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mMultiSigModelProvider = mMultiSigModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
  }

  public static <M extends BtcModel, V extends ListUnconfirmMvpView>
      MembersInjector<ListUnconfirmPresenter<M, V>> create(
          Provider<EthModel> baseEthModelProvider,
          Provider<EthModel> mEthModelProvider,
          Provider<MultiSigModel> mMultiSigModelProvider,
          Provider<XrpModel> mXrpModelProvider) {
    return new ListUnconfirmPresenter_MembersInjector<M, V>(
        baseEthModelProvider, mEthModelProvider, mMultiSigModelProvider, mXrpModelProvider);
  }

  /**
   * Each provider's get is called once per injection, and any value already in these fields is
   * overwritten.
   */
  @Override
  public void injectMembers(ListUnconfirmPresenter<M, V> instance) {
    BaseParseTxPresenter_MembersInjector.injectMEthModel(instance, baseEthModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
    injectMMultiSigModel(instance, mMultiSigModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
  }

  /**
   * Writes the package-visible field directly, so it works only because the injector shares the
   * presenter's package.
   */
  public static <M extends BtcModel, V extends ListUnconfirmMvpView>
      void injectMEthModel(ListUnconfirmPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  /**
   * Sets the model whose unconfirmed multisig records and transformer loadUnConfirmedList reads.
   */
  public static <M extends BtcModel, V extends ListUnconfirmMvpView>
      void injectMMultiSigModel(
          ListUnconfirmPresenter<M, V> instance, MultiSigModel mMultiSigModel) {
    instance.mMultiSigModel = mMultiSigModel;
  }

  /**
   * Sets the model used by getXrpUnconfirmTx and returned by getXrpModel.
   */
  public static <M extends BtcModel, V extends ListUnconfirmMvpView>
      void injectMXrpModel(ListUnconfirmPresenter<M, V> instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }
}
