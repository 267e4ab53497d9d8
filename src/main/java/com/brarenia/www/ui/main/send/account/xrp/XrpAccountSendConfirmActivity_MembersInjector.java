/*
 * Injects four dependencies into an existing XRP send-confirm activity. A caller builds the
 * injector with create or the constructor, which keeps four providers. It then calls injectMembers
 * on each activity instance, which takes one value from every provider and writes it into a field.
 * The coin model and contact presenter belong to the shared send-confirm base and are set through
 * that base's static helpers. The XRP presenter and ETH model are set by this class's own static
 * helpers, which can also be called on their own to set a single field.
 */
package com.brarenia.www.ui.main.send.account.xrp;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.contact.ContactMvpPresenter;
import com.brarenia.www.ui.main.contact.ContactMvpView;
import com.brarenia.www.ui.main.send.base.SendConfirmActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class XrpAccountSendConfirmActivity_MembersInjector implements
        MembersInjector<XrpAccountSendConfirmActivity> {
    private final Provider<CoinModel> mCoinModelProvider;

    private final Provider<ContactMvpPresenter<ContactModel, ContactMvpView>>
            mContactMvpPresenterProvider;

    private final Provider<XrpAccountSendConfirmMvpPresenter<XrpModel, XrpAccountSendConfirmMvpView>>
            mXrpAccountSendConfirmMvpPresenterProvider;

    private final Provider<EthModel> mEthModelProvider;

    /**
     * Only stores the providers, so no dependency is resolved until injectMembers runs.
     */
    public XrpAccountSendConfirmActivity_MembersInjector(
            Provider<CoinModel> mCoinModelProvider,
            Provider<ContactMvpPresenter<ContactModel, ContactMvpView>> mContactMvpPresenterProvider,
            Provider<XrpAccountSendConfirmMvpPresenter<XrpModel, XrpAccountSendConfirmMvpView>>
                    mXrpAccountSendConfirmMvpPresenterProvider,
            Provider<EthModel> mEthModelProvider) {
        this.mCoinModelProvider = mCoinModelProvider;
        this.mContactMvpPresenterProvider = mContactMvpPresenterProvider;
        this.mXrpAccountSendConfirmMvpPresenterProvider =
                mXrpAccountSendConfirmMvpPresenterProvider;
        this.mEthModelProvider = mEthModelProvider;
    }

    public static MembersInjector<XrpAccountSendConfirmActivity> create(
            Provider<CoinModel> mCoinModelProvider,
            Provider<ContactMvpPresenter<ContactModel, ContactMvpView>> mContactMvpPresenterProvider,
            Provider<XrpAccountSendConfirmMvpPresenter<XrpModel, XrpAccountSendConfirmMvpView>>
                    mXrpAccountSendConfirmMvpPresenterProvider,
            Provider<EthModel> mEthModelProvider) {
        return new XrpAccountSendConfirmActivity_MembersInjector(
                mCoinModelProvider,
                mContactMvpPresenterProvider,
                mXrpAccountSendConfirmMvpPresenterProvider,
                mEthModelProvider);
    }

    @Override
    public void injectMembers(XrpAccountSendConfirmActivity instance) {
        // Base-class fields are set first, then the XRP-specific ones. Each provider is asked once
        // per call, and nothing is cached here, so injecting a second activity asks every provider
        // again.
        SendConfirmActivity_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
        SendConfirmActivity_MembersInjector.injectMContactMvpPresenter(instance,
                mContactMvpPresenterProvider.get());
        injectMXrpAccountSendConfirmMvpPresenter(instance,
                mXrpAccountSendConfirmMvpPresenterProvider.get());
        injectMEthModel(instance, mEthModelProvider.get());
    }

    public static void injectMXrpAccountSendConfirmMvpPresenter(
            XrpAccountSendConfirmActivity instance,
            XrpAccountSendConfirmMvpPresenter<XrpModel, XrpAccountSendConfirmMvpView>
                    mXrpAccountSendConfirmMvpPresenter) {
        // Direct assignment means the activity field must be visible to this package, so making it
        // private breaks injection. The value is stored as given, with no null check.
        instance.mXrpAccountSendConfirmMvpPresenter = mXrpAccountSendConfirmMvpPresenter;
    }

    public static void injectMEthModel(XrpAccountSendConfirmActivity instance,
            EthModel mEthModel) {
        instance.mEthModel = mEthModel;
    }
}
