/*
 * Assigns the three models that MsTxConfirmSolPresenter receives by field injection: contact, XRP
 * and coin. The static inject methods write the package-visible fields directly. injectMembers
 * reads each provider and applies them in a fixed order. The factory calls the same static methods
 * right after construction.
 */
package com.brarenia.www.ui.multisig.sol;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsTxConfirmSolPresenter_MembersInjector<M extends MultiSigModel, V extends MsTxConfirmSolMvpView>
    implements MembersInjector<MsTxConfirmSolPresenter<M, V>> {
  private final Provider<ContactModel> mContactModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public MsTxConfirmSolPresenter_MembersInjector(
      Provider<ContactModel> mContactModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.mContactModelProvider = mContactModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static <M extends MultiSigModel, V extends MsTxConfirmSolMvpView> MembersInjector<MsTxConfirmSolPresenter<M, V>> create(
      Provider<ContactModel> mContactModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new MsTxConfirmSolPresenter_MembersInjector<M, V>(mContactModelProvider,
        mXrpModelProvider, mCoinModelProvider);
  }

  @Override
  public void injectMembers(MsTxConfirmSolPresenter<M, V> instance) {
    // Each call takes a fresh value from its provider, so repeated injection may assign different
    // instances if the providers are not scoped.
    injectMContactModel(instance, mContactModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  public static <M extends MultiSigModel, V extends MsTxConfirmSolMvpView> void injectMContactModel(
      MsTxConfirmSolPresenter<M, V> instance,
      ContactModel mContactModel) {
    // A direct field write, which is possible only because the presenter's field is not private
    // and this class is in the same package.
    instance.mContactModel = mContactModel;
  }

  public static <M extends MultiSigModel, V extends MsTxConfirmSolMvpView> void injectMXrpModel(
      MsTxConfirmSolPresenter<M, V> instance,
      XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }

  public static <M extends MultiSigModel, V extends MsTxConfirmSolMvpView> void injectMCoinModel(
      MsTxConfirmSolPresenter<M, V> instance,
      CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
