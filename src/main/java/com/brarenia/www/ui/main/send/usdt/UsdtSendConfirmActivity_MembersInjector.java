/*
 * Dagger members injector that fills every injected field of UsdtSendConfirmActivity, including
 * the ones declared in its superclasses. create wraps six providers. injectMembers calls get once
 * on each provider and stores the result. It does this first through the static helpers of the
 * SendConfirmActivity and UtxoSendConfirmActivity injectors for the inherited fields, then
 * directly into this class's own presenter fields. The two static helpers each set just one of the
 * subclass's own fields.
 */
package com.brarenia.www.ui.main.send.usdt;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.presenter.AddressMvpPresenter;
import com.brarenia.www.presenter.AddressMvpView;
import com.brarenia.www.ui.main.contact.ContactMvpPresenter;
import com.brarenia.www.ui.main.contact.ContactMvpView;
import com.brarenia.www.ui.main.send.base.SendConfirmActivity_MembersInjector;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmActivity_MembersInjector;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsdtSendConfirmActivity_MembersInjector implements MembersInjector<UsdtSendConfirmActivity> {
  /**
   * Providers are held rather than their values; get runs on each injectMembers call, so each
   * injection gets whatever the provider yields at that time.
   */
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<ContactMvpPresenter<ContactModel, ContactMvpView>> mContactMvpPresenterProvider;

  /**
   * This one fills the superclass presenter field; the USDT presenter provider fills the
   * same-named field declared in UsdtSendConfirmActivity.
   */
  private final Provider<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>> utxoSendConfirmMvpPresenterProvider;

  private final Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> mAddressMvpPresenterProvider;

  private final Provider<UsdtSendConfirmMvpPresenter<BtcModel, UsdtSendConfirmMvpView>> usdtSendConfirmMvpPresenterProvider;

  /**
   * It has the same type as mAddressMvpPresenterProvider but is a separate provider: that one
   * fills the superclass address field, this one the subclass field that the activity registers
   * with addPresenter.
   */
  private final Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> usdtAddressMvpPresenterProvider;

  /**
   * The two address providers have the same type, so swapping them still compiles but makes each
   * fill the other's field.
   */
  public UsdtSendConfirmActivity_MembersInjector(Provider<CoinModel> mCoinModelProvider,
      Provider<ContactMvpPresenter<ContactModel, ContactMvpView>> mContactMvpPresenterProvider,
      Provider<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>> utxoSendConfirmMvpPresenterProvider,
      Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> mAddressMvpPresenterProvider,
      Provider<UsdtSendConfirmMvpPresenter<BtcModel, UsdtSendConfirmMvpView>> usdtSendConfirmMvpPresenterProvider,
      Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> usdtAddressMvpPresenterProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mContactMvpPresenterProvider = mContactMvpPresenterProvider;
    this.utxoSendConfirmMvpPresenterProvider = utxoSendConfirmMvpPresenterProvider;
    this.mAddressMvpPresenterProvider = mAddressMvpPresenterProvider;
    this.usdtSendConfirmMvpPresenterProvider = usdtSendConfirmMvpPresenterProvider;
    this.usdtAddressMvpPresenterProvider = usdtAddressMvpPresenterProvider;
  }

  public static MembersInjector<UsdtSendConfirmActivity> create(
      Provider<CoinModel> mCoinModelProvider,
      Provider<ContactMvpPresenter<ContactModel, ContactMvpView>> mContactMvpPresenterProvider,
      Provider<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>> utxoSendConfirmMvpPresenterProvider,
      Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> mAddressMvpPresenterProvider,
      Provider<UsdtSendConfirmMvpPresenter<BtcModel, UsdtSendConfirmMvpView>> usdtSendConfirmMvpPresenterProvider,
      Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> usdtAddressMvpPresenterProvider) {
    return new UsdtSendConfirmActivity_MembersInjector(mCoinModelProvider, mContactMvpPresenterProvider, utxoSendConfirmMvpPresenterProvider, mAddressMvpPresenterProvider, usdtSendConfirmMvpPresenterProvider, usdtAddressMvpPresenterProvider);
  }

  @Override
  public void injectMembers(UsdtSendConfirmActivity instance) {
    // Inherited fields are set first, from the base class down, then the subclass's own fields.
    SendConfirmActivity_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    SendConfirmActivity_MembersInjector.injectMContactMvpPresenter(instance, mContactMvpPresenterProvider.get());
    UtxoSendConfirmActivity_MembersInjector.injectMSendConfirmMvpPresenter(instance, utxoSendConfirmMvpPresenterProvider.get());
    UtxoSendConfirmActivity_MembersInjector.injectMAddressMvpPresenter(instance, mAddressMvpPresenterProvider.get());
    // These direct writes work because the fields are package-private and the injector is in the
    // activity's package.
    instance.mSendConfirmMvpPresenter = usdtSendConfirmMvpPresenterProvider.get();
    instance.mAddressMvpPresenter = usdtAddressMvpPresenterProvider.get();
  }

  /**
   * This sets only the subclass field, leaving the superclass field of the same name untouched.
   */
  public static void injectMSendConfirmMvpPresenter(
      UsdtSendConfirmActivity instance,
      UsdtSendConfirmMvpPresenter<BtcModel, UsdtSendConfirmMvpView> mSendConfirmMvpPresenter) {
    instance.mSendConfirmMvpPresenter = mSendConfirmMvpPresenter;
  }

  public static void injectMAddressMvpPresenter(
      UsdtSendConfirmActivity instance,
      AddressMvpPresenter<CoinModel, AddressMvpView> mAddressMvpPresenter) {
    instance.mAddressMvpPresenter = mAddressMvpPresenter;
  }
}
