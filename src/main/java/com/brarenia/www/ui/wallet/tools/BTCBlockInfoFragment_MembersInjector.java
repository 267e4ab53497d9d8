/*
 * Supplies BTCBlockInfoFragment's presenter through Dagger's MembersInjector interface. create
 * wraps a provider. Each injectMembers call asks that provider for a presenter and hands it to
 * injectMSendMvpPresenter, which writes the fragment's field directly.
 */
package com.brarenia.www.ui.wallet.tools;

import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.ui.main.send.SendMvpPresenter;
import com.brarenia.www.ui.main.send.SendMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BTCBlockInfoFragment_MembersInjector implements MembersInjector<BTCBlockInfoFragment> {
    private final Provider<SendMvpPresenter<ContactModel, SendMvpView>> mSendMvpPresenterProvider;

    public BTCBlockInfoFragment_MembersInjector(Provider<SendMvpPresenter<ContactModel, SendMvpView>> mSendMvpPresenterProvider) {
        this.mSendMvpPresenterProvider = mSendMvpPresenterProvider;
    }

    public static MembersInjector<BTCBlockInfoFragment> create(Provider<SendMvpPresenter<ContactModel, SendMvpView>> mSendMvpPresenterProvider) {
        return new BTCBlockInfoFragment_MembersInjector(mSendMvpPresenterProvider);
    }

    @Override
    public void injectMembers(BTCBlockInfoFragment instance) {
        injectMSendMvpPresenter(instance, mSendMvpPresenterProvider.get());
    }

    public static void injectMSendMvpPresenter(BTCBlockInfoFragment instance, SendMvpPresenter<ContactModel, SendMvpView> mSendMvpPresenter) {
        // Direct assignment needs the fragment's field to stay non-private and in this package.
        instance.mSendMvpPresenter = mSendMvpPresenter;
    }
}
