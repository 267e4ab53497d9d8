/*
 * Supplies a SendMultiFragment with its four presenter dependencies by writing them straight into
 * the fragment's fields. The injector holds one Provider per presenter, set once at construction.
 * Each injectMembers call asks every provider for a value and hands it to the matching static
 * inject method, which does a plain field assignment. Because the assignments touch the fragment's
 * fields directly, those fields must be visible within this package.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.presenter.ValidateAddressMvpPresenter;
import com.brarenia.www.presenter.ValidateAddressMvpView;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpPresenter;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendMultiFragment_MembersInjector implements MembersInjector<SendMultiFragment> {
  /**
   * Each provider is read on every injectMembers call, so whether fragments share a presenter
   * depends on what the provider returns, not on this class.
   */
  private final Provider<SendMultiMvpPresenter<BtcModel, SendMultiMvpView>> mSendMultiMvpPresenterProvider;

  private final Provider<SendMvpPresenter<ContactModel, SendMvpView>> mSendMvpPresenterProvider;

  private final Provider<ValidateAddressMvpPresenter<BtcModel, ValidateAddressMvpView>> mValidateAddressMvpPresenterProvider;

  private final Provider<MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView>> mMsSendUtxoMvpPresenterProvider;

  public SendMultiFragment_MembersInjector(
      Provider<SendMultiMvpPresenter<BtcModel, SendMultiMvpView>> mSendMultiMvpPresenterProvider,
      Provider<SendMvpPresenter<ContactModel, SendMvpView>> mSendMvpPresenterProvider,
      Provider<ValidateAddressMvpPresenter<BtcModel, ValidateAddressMvpView>> mValidateAddressMvpPresenterProvider,
      Provider<MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView>> mMsSendUtxoMvpPresenterProvider) {
    this.mSendMultiMvpPresenterProvider = mSendMultiMvpPresenterProvider;
    this.mSendMvpPresenterProvider = mSendMvpPresenterProvider;
    this.mValidateAddressMvpPresenterProvider = mValidateAddressMvpPresenterProvider;
    this.mMsSendUtxoMvpPresenterProvider = mMsSendUtxoMvpPresenterProvider;
  }

  /**
   * Static entry point equivalent to the constructor; the arguments keep the same order as the
   * fields.
   */
  public static MembersInjector<SendMultiFragment> create(
      Provider<SendMultiMvpPresenter<BtcModel, SendMultiMvpView>> mSendMultiMvpPresenterProvider,
      Provider<SendMvpPresenter<ContactModel, SendMvpView>> mSendMvpPresenterProvider,
      Provider<ValidateAddressMvpPresenter<BtcModel, ValidateAddressMvpView>> mValidateAddressMvpPresenterProvider,
      Provider<MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView>> mMsSendUtxoMvpPresenterProvider) {
    return new SendMultiFragment_MembersInjector(mSendMultiMvpPresenterProvider, mSendMvpPresenterProvider, mValidateAddressMvpPresenterProvider, mMsSendUtxoMvpPresenterProvider);
  }

  @Override
  public void injectMembers(SendMultiFragment instance) {
    // Fields are filled in a fixed order with one get() per provider; a provider that throws
    // leaves the later fields unset for this instance.
    injectMSendMultiMvpPresenter(instance, mSendMultiMvpPresenterProvider.get());
    injectMSendMvpPresenter(instance, mSendMvpPresenterProvider.get());
    injectMValidateAddressMvpPresenter(instance, mValidateAddressMvpPresenterProvider.get());
    injectMMsSendUtxoMvpPresenter(instance, mMsSendUtxoMvpPresenterProvider.get());
  }

  /**
   * The static inject methods can also be called on their own to set a single field without going
   * through the providers.
   */
  public static void injectMSendMultiMvpPresenter(SendMultiFragment instance,
      SendMultiMvpPresenter<BtcModel, SendMultiMvpView> mSendMultiMvpPresenter) {
    // Overwrites any value already in the field; there is no null check, so a null presenter is
    // stored as is.
    instance.mSendMultiMvpPresenter = mSendMultiMvpPresenter;
  }

  public static void injectMSendMvpPresenter(SendMultiFragment instance,
      SendMvpPresenter<ContactModel, SendMvpView> mSendMvpPresenter) {
    instance.mSendMvpPresenter = mSendMvpPresenter;
  }

  public static void injectMValidateAddressMvpPresenter(SendMultiFragment instance,
      ValidateAddressMvpPresenter<BtcModel, ValidateAddressMvpView> mValidateAddressMvpPresenter) {
    instance.mValidateAddressMvpPresenter = mValidateAddressMvpPresenter;
  }

  public static void injectMMsSendUtxoMvpPresenter(SendMultiFragment instance,
      MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView> mMsSendUtxoMvpPresenter) {
    instance.mMsSendUtxoMvpPresenter = mMsSendUtxoMvpPresenter;
  }
}
