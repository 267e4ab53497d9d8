/*
 * Assigns the contact, XRP and coin models to an existing execute-SOL presenter by writing its
 * package-visible fields directly. That direct write works only because this class shares the
 * presenter's package.
 */
package com.brarenia.www.ui.multisig.sol;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsTxExecuteSolPresenter_MembersInjector<M extends MultiSigModel, V extends MsTxExecuteSolMvpView> implements MembersInjector<MsTxExecuteSolPresenter<M, V>> {
  private final Provider<ContactModel> mContactModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public MsTxExecuteSolPresenter_MembersInjector(Provider<ContactModel> mContactModelProvider,
      Provider<XrpModel> mXrpModelProvider, Provider<CoinModel> mCoinModelProvider) {
    this.mContactModelProvider = mContactModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static <M extends MultiSigModel, V extends MsTxExecuteSolMvpView> MembersInjector<MsTxExecuteSolPresenter<M, V>> create(
      Provider<ContactModel> mContactModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new MsTxExecuteSolPresenter_MembersInjector<M, V>(mContactModelProvider, mXrpModelProvider, mCoinModelProvider);
  }

  @Override
  public void injectMembers(MsTxExecuteSolPresenter<M, V> instance) {
    injectMContactModel(instance, mContactModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  /**
   * Each static setter writes exactly one field, which lets the factory reuse the setters without
   * building an injector.
   */
  public static <M extends MultiSigModel, V extends MsTxExecuteSolMvpView> void injectMContactModel(
      MsTxExecuteSolPresenter<M, V> instance, ContactModel mContactModel) {
    instance.mContactModel = mContactModel;
  }

  public static <M extends MultiSigModel, V extends MsTxExecuteSolMvpView> void injectMXrpModel(
      MsTxExecuteSolPresenter<M, V> instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }

  public static <M extends MultiSigModel, V extends MsTxExecuteSolMvpView> void injectMCoinModel(
      MsTxExecuteSolPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
