/*
 * Assigns the ContactModel, CoinModel, EthModel and XrpModel fields of an already constructed
 * TransferDetailPresenter. injectMembers reads one value from each of the four providers on every
 * call and passes it to a static setter, in the same order that
 * TransferDetailPresenter_Factory.get() uses. The static setters write the fields directly, so
 * those fields must stay accessible from this package, and TransferDetailPresenter_Factory relies
 * on these same setters.
 */
package com.brarenia.www.ui.wallet.info.transfer;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferDetailPresenter_MembersInjector<M extends BtcModel, V extends TransferDetailMvpView> implements MembersInjector<TransferDetailPresenter<M, V>> {
  private final Provider<ContactModel> mContactModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  public TransferDetailPresenter_MembersInjector(Provider<ContactModel> mContactModelProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider) {
    this.mContactModelProvider = mContactModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
  }

  /**
   * M and V are chosen by the caller; none of the four providers depends on them.
   */
  public static <M extends BtcModel, V extends TransferDetailMvpView> MembersInjector<TransferDetailPresenter<M, V>> create(
      Provider<ContactModel> mContactModelProvider, Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider) {
    return new TransferDetailPresenter_MembersInjector<M, V>(mContactModelProvider, mCoinModelProvider, mEthModelProvider, mXrpModelProvider);
  }

  @Override
  public void injectMembers(TransferDetailPresenter<M, V> instance) {
    // Each call takes a new get() from every provider, so injecting the same presenter twice can
    // replace its fields with different objects, depending on provider scope.
    injectMContactModel(instance, mContactModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
  }

  public static <M extends BtcModel, V extends TransferDetailMvpView> void injectMContactModel(
      TransferDetailPresenter<M, V> instance, ContactModel mContactModel) {
    // The setter stores whatever it is given, null included.
    instance.mContactModel = mContactModel;
  }

  public static <M extends BtcModel, V extends TransferDetailMvpView> void injectMCoinModel(
      TransferDetailPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static <M extends BtcModel, V extends TransferDetailMvpView> void injectMEthModel(
      TransferDetailPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  public static <M extends BtcModel, V extends TransferDetailMvpView> void injectMXrpModel(
      TransferDetailPresenter<M, V> instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }
}
