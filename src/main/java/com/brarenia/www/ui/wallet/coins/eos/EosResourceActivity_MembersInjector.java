/*
 * Sets the mEosResourcePresenter field of EosResourceActivity from a Provider of
 * EosResourceMvpPresenter typed with XrpModel and EosResourceMvpView. injectMembers takes one
 * value per call and passes it to the static setter, which writes the package-visible field
 * directly. The injector keeps no other state, and the static setter can also be called on its
 * own.
 */
package com.brarenia.www.ui.wallet.coins.eos;

import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EosResourceActivity_MembersInjector implements MembersInjector<EosResourceActivity> {
  private final Provider<EosResourceMvpPresenter<XrpModel, EosResourceMvpView>> mEosResourcePresenterProvider;

  public EosResourceActivity_MembersInjector(
      Provider<EosResourceMvpPresenter<XrpModel, EosResourceMvpView>> mEosResourcePresenterProvider) {  
      this.mEosResourcePresenterProvider = mEosResourcePresenterProvider;
  }

  public static MembersInjector<EosResourceActivity> create(
      Provider<EosResourceMvpPresenter<XrpModel, EosResourceMvpView>> mEosResourcePresenterProvider) {  
      return new EosResourceActivity_MembersInjector(mEosResourcePresenterProvider);
  }

  @Override
  public void injectMembers(EosResourceActivity instance) {  
    injectMEosResourcePresenter(instance, mEosResourcePresenterProvider.get());
  }

  public static void injectMEosResourcePresenter(EosResourceActivity instance, EosResourceMvpPresenter<XrpModel, EosResourceMvpView> mEosResourcePresenter) {  
    instance.mEosResourcePresenter = mEosResourcePresenter;
  }
}
